package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.Composable

// Re-runs ContentView when its scope recomposes.
internal class ContentViewRetain(private val vm: AppUsageViewmodel) {

    /**
     * The view model is fixed when this object is built and passed unchanged.
     */
    @Composable
    operator fun invoke() = ContentView(vm)

}
