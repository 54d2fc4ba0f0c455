/*
 * Composable callback that draws the held activity's OnMainLayout, usable wherever composable
 * content is expected.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.Composable

internal class MainLayoutContent(
    private val activity: ZFFileManagerDuplicateFileActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.OnMainLayout()
    }
}
