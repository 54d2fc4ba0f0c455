package com.velvatra.fileclean.zen.function.files.ui

/** Forwards the title bar back click to [onBackClickListener]. */
internal val ZFFileManagerDuplicatePreComposeActivityFileManagerTitleBar2_1_1: (onBackClickListener: () -> Unit) -> (() -> Unit) = { onBackClickListener ->
    {
        // Runs the captured back handler on each click, nothing more.
        onBackClickListener.invoke()
    }
}
