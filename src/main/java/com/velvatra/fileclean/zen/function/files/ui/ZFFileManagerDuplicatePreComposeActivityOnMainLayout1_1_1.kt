package com.velvatra.fileclean.zen.function.files.ui

/** Click handler of the main layout. */
internal val ZFFileManagerDuplicatePreComposeActivityOnMainLayout1_1_1: (owner: ZFFileManagerDuplicatePreComposeActivity) -> (() -> Unit) = { owner ->
    {
        // Any click on the main layout opens the permission screen.
        ZFPermissionActivity.launch(owner)
    }
}
