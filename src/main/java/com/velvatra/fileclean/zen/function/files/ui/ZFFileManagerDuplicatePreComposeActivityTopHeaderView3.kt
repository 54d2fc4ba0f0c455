/*
 * Returns a composable that calls the owner's TopHeaderView with no arguments, so it captures only
 * the owner.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.Composable

/** Recomposes [ZFFileManagerDuplicatePreComposeActivity.TopHeaderView]. */
internal val ZFFileManagerDuplicatePreComposeActivityTopHeaderView3: (owner: ZFFileManagerDuplicatePreComposeActivity) -> (@Composable () -> Unit) = { owner ->
    {
        owner.TopHeaderView()
    }
}
