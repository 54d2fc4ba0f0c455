/*
 * Callback that dismisses the optional loading dialog, starts the main activity, then finishes
 * this one.
 */
package com.velvatra.fileclean.zen.function.files.ui

import com.velvatra.fileclean.zen.function.dialog.LoadingDialog
import com.velvatra.fileclean.zen.function.main.ZFMainActivity

internal class ShowEmptyFilesDialogAction(
    private val adLoadingDialog: LoadingDialog?,
    private val activity: ZFFileManagerDuplicateFileActivity
) : () -> Unit {
    override fun invoke() {
        // When no dialog was passed, this step is skipped.
        adLoadingDialog?.dismiss()
        val compositionLocal = ZFMainActivity.Companion
        activity.startActivity(android.content.Intent(activity, ZFMainActivity::class.java))
        // Finishing after the start means pressing back will not return here.
        activity.finish()
    }
}
