package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.Composable

// Restarts the manager content when it recomposes
internal class ZFMainActivityManagerContent2(
    private val activity: ZFMainActivity,
) {
    /**
     * Holds no state and only forwards to renderManagerContent.
     */
    @Composable
    operator fun invoke() {
        activity.renderManagerContent(activity)
    }
}
