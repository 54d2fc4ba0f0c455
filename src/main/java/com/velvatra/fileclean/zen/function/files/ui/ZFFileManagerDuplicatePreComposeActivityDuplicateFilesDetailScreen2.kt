/*
 * Captures the owner and both listeners and returns a composable that calls the owner's
 * DuplicateFilesDetailScreen with those same listeners, so the screen can be run again with
 * unchanged arguments.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.Composable

/** Recomposes [ZFFileManagerDuplicatePreComposeActivity.DuplicateFilesDetailScreen]. */
internal val ZFFileManagerDuplicatePreComposeActivityDuplicateFilesDetailScreen2: (owner: ZFFileManagerDuplicatePreComposeActivity, onTopItemClickListener: com.velvatra.fileclean.zen.function.files.ui.ValueListener, onContentClickListener: com.velvatra.fileclean.zen.function.files.ui.ValueListener) -> (@Composable () -> Unit) = { owner, onTopItemClickListener, onContentClickListener ->
    {
        // The listeners are passed through exactly as captured, with no wrapping.
        owner.DuplicateFilesDetailScreen(
            onTopItemClickListener = onTopItemClickListener,
            onContentClickListener = onContentClickListener
        )
    }
}
