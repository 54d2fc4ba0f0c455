/*
 * Holds the four row values so the AppUsageItem2 composable can be called later through a single
 * parameterless Content function.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.Composable

class AppUsageItem2Content(
    private val isLast: Boolean,
    private val data: UsageMsg,
    private val isTimeList: Boolean,
    private val viewmodel: AppUsageViewmodel,
) {

    @Composable
    fun Content() {
        AppUsageItem2(isLast, data, isTimeList, viewmodel)
    }
}
