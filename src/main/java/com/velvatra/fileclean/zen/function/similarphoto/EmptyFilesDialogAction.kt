/*
 * Closes the optional loading dialog if there is one, opens ZFMainActivity from the given
 * activity, then finishes that activity, so it can be passed anywhere a no-argument callback is
 * expected.
 */
package com.velvatra.fileclean.zen.function.similarphoto

import com.velvatra.fileclean.zen.function.dialog.LoadingDialog
import com.velvatra.fileclean.zen.function.main.ZFMainActivity

class EmptyFilesDialogAction(
    private val adLoadingDialog: LoadingDialog?,
    private val activity: ZFSimilarPhotoActivity
) : () -> Unit {

    override fun invoke() {
        adLoadingDialog?.dismiss()
        activity.startActivity(android.content.Intent(activity, ZFMainActivity::class.java))
        activity.finish()
    }
}
