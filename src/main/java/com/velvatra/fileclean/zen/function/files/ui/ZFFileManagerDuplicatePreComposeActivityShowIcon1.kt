/*
 * Keeps one duplicate file and returns a composable that calls the owner's showIcon with that
 * file.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.Composable

/** Recomposes [ZFFileManagerDuplicatePreComposeActivity.showIcon]. */
internal val ZFFileManagerDuplicatePreComposeActivityShowIcon1: (owner: ZFFileManagerDuplicatePreComposeActivity, file: com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile) -> (@Composable () -> Unit) = { owner, file ->
    {
        // The same file captured at creation is passed each time this runs.
        owner.showIcon(file = file)
    }
}
