/*
 * Wraps a load-finished callback so AppUsageScaffold can be rendered through a composable invoke.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.Composable

class AppUsageScaffoldLambda(
    private val loadFinish: () -> Unit,
) {
    @Composable
    fun invoke() {
        AppUsageScaffold(loadFinish)
    }
}
