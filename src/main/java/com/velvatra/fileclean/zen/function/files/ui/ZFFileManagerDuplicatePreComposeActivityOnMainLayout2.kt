/*
 * Captures the owner and both listeners and returns a composable that runs the owner's
 * OnMainLayout with them again, as the root content does.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.Composable

/** Recomposes [ZFFileManagerDuplicatePreComposeActivity.OnMainLayout]. */
internal val ZFFileManagerDuplicatePreComposeActivityOnMainLayout2: (owner: ZFFileManagerDuplicatePreComposeActivity, onTopItemClickListener: com.velvatra.fileclean.zen.function.files.ui.ValueListener, onContentClickListener: com.velvatra.fileclean.zen.function.files.ui.ValueListener) -> (@Composable () -> Unit) = { owner, onTopItemClickListener, onContentClickListener ->
    {
        // Both listeners here are typed as plain ValueListener.
        owner.OnMainLayout(
            onTopItemClickListener = onTopItemClickListener,
            onContentClickListener = onContentClickListener
        )
    }
}
