/*
 * Exposes ZFFileManagerPreviewActivity.ContentPage for the held activity as a composable invoke
 * operator.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.Composable

internal class ContentLambda(
    private val activity: ZFFileManagerPreviewActivity,
) {
    @Composable
    operator fun invoke() {
        ZFFileManagerPreviewActivity.ContentPage(activity)
    } // end invoke
}
