package com.velvatra.fileclean.zen.function.files.ui

/** Default no-op back click of the title bar. */
internal val ZFFileManagerDuplicatePreComposeActivityFileManagerTitleBar1: () -> (() -> Unit) = {
    {}
}
