package com.velvatra.fileclean.zen.function.files.ui

/** Asks the user to confirm the deletion of the selected files. */
internal val ZFFileManagerDuplicatePreComposeActivityDuplicateFilesDetailScreen1_2_1: (owner: ZFFileManagerDuplicatePreComposeActivity, context: android.content.Context) -> (() -> Unit) = { owner, context ->
    {
        // Nothing is deleted here. Deletion starts only after the user confirms the dialog.
        PermissionHandler.requestDeleteConfirmDialog(
            context = context,
            confirmClick = { owner.onConfirmDeleteClick() }
        )
    }
}
