/*
 * Composable callback that draws the held activity's OnMainLayout, the same content
 * MainLayoutContent renders.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.Composable

internal class OnCreateContent(
    private val activity: ZFFileManagerDuplicateFileActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.OnMainLayout()
    }
}
