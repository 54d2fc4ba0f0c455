package com.velvatra.fileclean.zen.function.files.ui

/** Default no-op click of a file row. */
internal val ZFFileManagerDuplicatePreComposeActivityFileItemView1: () -> (() -> Unit) = {
    {}
}
