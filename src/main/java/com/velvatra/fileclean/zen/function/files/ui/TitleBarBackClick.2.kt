package com.velvatra.fileclean.zen.function.files.ui

/**
 * Event callback for TitleBar
 * @property activity ZFFileManagerPreviewActivity
 */
internal class TitleBarBackClick(
    private val activity: ZFFileManagerPreviewActivity
) : () -> Unit {
    override fun invoke() {
        // Goes through the dispatcher so registered back callbacks still run.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
