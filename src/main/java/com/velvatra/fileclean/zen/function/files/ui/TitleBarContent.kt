package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.Composable

// Recomposes the title bar with the arguments it was first called with.
internal class TitleBarContent(
    private val activity: ZFFileManagerDuplicateFileActivity,
    private val titleResId: Int,
    private val onBackClickListener: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Calls the activity's composable extension, so this override must itself be @Composable
        // to run inside composition.
        activity.FileManagerTitleBar(titleResId, onBackClickListener)
    }
}
