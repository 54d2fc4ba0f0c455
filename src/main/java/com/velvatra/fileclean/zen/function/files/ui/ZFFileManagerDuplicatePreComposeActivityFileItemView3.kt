/*
 * Holds one row's item, position and click handler, and returns a composable that draws that row
 * again through the owner's FileItemView.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.Composable

/** Recomposes [ZFFileManagerDuplicatePreComposeActivity.FileItemView]. */
internal val ZFFileManagerDuplicatePreComposeActivityFileItemView3: (owner: ZFFileManagerDuplicatePreComposeActivity, item: com.velvatra.fileclean.zen.function.files.core.models.SelectItem, position: Int, onClick: () -> Unit) -> (@Composable () -> Unit) = { owner, item, position, onClick ->
    {
        // The position and click given here are the ones the row was first drawn with.
        owner.FileItemView(
            position = position,
            item = item,
            onClick = onClick
        )
    }
}
