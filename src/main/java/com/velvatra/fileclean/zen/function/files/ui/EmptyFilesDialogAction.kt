/*
 * A no-argument action that dismisses the loading dialog if there is one, starts the main activity
 * and then finishes the file manager activity.
 */
package com.velvatra.fileclean.zen.function.files.ui

import com.velvatra.fileclean.zen.function.dialog.LoadingDialog
import com.velvatra.fileclean.zen.function.main.ZFMainActivity

class EmptyFilesDialogAction(private val loadingDialog: LoadingDialog?, private val activity: ZFFileManagerActivity) : () -> Unit {
    override fun invoke() {
        loadingDialog?.dismiss()
        activity.startActivity(android.content.Intent(activity, ZFMainActivity::class.java))
        activity.finish()
    }
}
