package com.velvatra.fileclean.zen.function.files.ui

/** Forwards a click on a file row to [onClick]. */
internal val ZFFileManagerDuplicatePreComposeActivityFileItemView2_2_1: (onClick: () -> Unit) -> (() -> Unit) = { onClick ->
    {
        // Calls the captured onClick each time the row is clicked.
        onClick.invoke()
    }
}
