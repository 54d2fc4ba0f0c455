/*
 * Callback that closes the optional loading dialog, records a back call with AnalyticsTracker,
 * then finishes the photo privacy activity.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import androidx.compose.runtime.ProvidableCompositionLocal
import com.velvatra.fileclean.zen.function.dialog.LoadingDialog
import com.velvatra.fileclean.zen.function.main.ZFMainActivity
import tracking.AnalyticsTracker

class EmptyFilesDialogDismissAction(
    private val adLoadingDialog: LoadingDialog?,
    private val activity: ZFPhotoPrivacyActivity
) : () -> Unit {
    override fun invoke() {
        // The dialog may be null, so the safe call skips dismissal when none was supplied.
        adLoadingDialog?.dismiss()
        val localViewModel: ProvidableCompositionLocal<*> = ZFMainActivity.localViewModel
        AnalyticsTracker.recordBackCall(activity)
        activity.finish()
    }
}
