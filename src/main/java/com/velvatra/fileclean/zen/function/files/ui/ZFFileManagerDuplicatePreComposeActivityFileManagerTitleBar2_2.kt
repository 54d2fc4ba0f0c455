package com.velvatra.fileclean.zen.function.files.ui

/** No-op click inside the title bar. */
internal val ZFFileManagerDuplicatePreComposeActivityFileManagerTitleBar2_2: () -> (() -> Unit) = {
    {}
}
