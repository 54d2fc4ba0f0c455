/*
 * Holds modifier, title, usage and unit, and passes them unchanged to the activity's UsageDetail
 * when invoked as a composable; there is no selection flag.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ZFFlowSortActivityUsageDetail2(
    private val activity: ZFFlowSortActivity,
    private val modifier: Modifier,
    private val title: String,
    private val usage: String,
    private val unit: String
) {
    @Composable
    operator fun invoke() { activity.UsageDetail(modifier, title, usage, unit) }
}
