/*
 * Builds the top-level composable content, which draws the owner's main layout with the top-item
 * listener and the content listener given to it.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.Composable

/** Root content set by initComposeView. */
internal val ZFFileManagerDuplicatePreComposeActivityInitComposeView2: (owner: ZFFileManagerDuplicatePreComposeActivity, onTopItemClickListener: com.velvatra.fileclean.zen.function.files.ui.ValueListener, onContentClickListener: com.velvatra.fileclean.zen.function.files.ui.AbstractValueListener) -> (@Composable () -> Unit) = { owner, onTopItemClickListener, onContentClickListener ->
    {
        // Here the content listener is typed AbstractValueListener, and it is passed on to
        // OnMainLayout as is.
        owner.OnMainLayout(
            onTopItemClickListener = onTopItemClickListener,
            onContentClickListener = onContentClickListener
        )
    }
}
