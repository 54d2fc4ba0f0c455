/*
 * Exposes the preview activity's TitleBar composable as an invoke operator on a held activity.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.Composable

internal class TitleBarLambda(
    private val activity: ZFFileManagerPreviewActivity,
) {
    @Composable
    operator fun invoke() {
        activity.TitleBar()
    } // end invoke
}
