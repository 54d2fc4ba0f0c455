/*
 * Composable wrapper that renders the photo privacy activity's MainContent when invoked.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import androidx.compose.runtime.Composable

class OnCreateContent(private val activity: ZFPhotoPrivacyActivity) {
    @Composable
    operator fun invoke() {
        activity.MainContent()
    }
}
