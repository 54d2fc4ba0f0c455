package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.Composable

// Restarts the main scaffold when it recomposes
internal class ZFMainActivityMainScaffold3(
    private val activity: ZFMainActivity,
) {
    /**
     * Holds no state and only forwards to renderMainScaffold.
     */
    @Composable
    operator fun invoke() {
        activity.renderMainScaffold()
    }
}
