/*
 * Callback that opens the held activity's back dialog.
 */
package com.velvatra.fileclean.zen.function.files.ui

internal class ShowBackDialogIfAlive(
    private val activity: ZFFileManagerDuplicateFileActivity
) : () -> Unit {
    override fun invoke() {
        // Skipped once the activity is finishing or destroyed, so no dialog opens on a closing
        // screen.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.showBackDialog()
        }
    }
}
