package com.velvatra.fileclean.zen.function.photoprivacy

import androidx.compose.runtime.Composable

// Re-runs TopLayout with the captured size when its scope recomposes.
class TopLayoutComposable(private val activity: ZFPhotoPrivacyActivity, private val size: Int) {
    @Composable
    operator fun invoke() {
        // size is fixed at construction, so a new instance is needed to change it.
        activity.TopLayout(size)
    }
}
