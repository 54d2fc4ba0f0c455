package com.velvatra.fileclean.zen.function.files.ui

/**
 * Forwards each call to the wrapped back callback and adds nothing of its own. Built for the
 * preview (ZFFileManagerPreviewActivity), it goes through the activity's dispatcher so registered
 * back callbacks still run.
 */
internal class TitleBarBackClick(
    private val onBackClickListener: () -> Unit,
) : () -> Unit {
    constructor(activity: ZFFileManagerPreviewActivity) : this({ activity.onBackPressedDispatcher.onBackPressed() })

    override fun invoke() {
        onBackClickListener()
    }
}
