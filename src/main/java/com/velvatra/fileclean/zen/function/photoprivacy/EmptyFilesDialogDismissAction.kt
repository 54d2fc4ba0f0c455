package com.velvatra.fileclean.zen.function.photoprivacy

import ads.InsertAdManager
import androidx.compose.runtime.ProvidableCompositionLocal
import com.velvatra.fileclean.zen.function.dialog.LoadingDialog
import com.velvatra.fileclean.zen.function.main.ZFMainActivity

class EmptyFilesDialogDismissAction(
    private val adLoadingDialog: LoadingDialog?,
    private val activity: ZFPhotoPrivacyActivity
) : () -> Unit {
    override fun invoke() {
        // adLoadingDialog may be null; then only the ad request and finish run.
        adLoadingDialog?.dismiss()
        val localViewModel: ProvidableCompositionLocal<*> = ZFMainActivity.localViewModel
        // Requested before finish so the call is made while the activity is still running.
        InsertAdManager.requestShowInsertAd(activity)
        activity.finish()
    }
}
