package com.velvatra.fileclean.zen.function.files.ui

/** Callback run after the files have been deleted. */
internal val ZFFileManagerDuplicatePreComposeActivityDeleteFiles1: (owner: ZFFileManagerDuplicatePreComposeActivity) -> (() -> Unit) = { owner ->
    {
    }
}
