/*
 * Keeps a title string resource id and a back handler, and returns a composable that draws the
 * owner's title bar with them.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.Composable

/** Recomposes [ZFFileManagerDuplicatePreComposeActivity.FileManagerTitleBar]. */
internal val ZFFileManagerDuplicatePreComposeActivityFileManagerTitleBar3: (owner: ZFFileManagerDuplicatePreComposeActivity, titleResId: Int, onBackClickListener: () -> Unit) -> (@Composable () -> Unit) = { owner, titleResId, onBackClickListener ->
    {
        // The back handler is forwarded unchanged, so a press runs the same callback the caller
        // passed in.
        owner.FileManagerTitleBar(
            titleResId = titleResId,
            onBackClickListener = onBackClickListener
        )
    }
}
