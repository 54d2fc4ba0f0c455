/*
 * Handles clicks on the duplicate-file screen, where mode picks the action: 0 and 1 pass the click
 * to DeleteClickAction's confirm and cancel handlers, and any other value leaves the screen. If
 * ads are not allowed for the return placement, that path opens ZFMainActivity and finishes.
 * Otherwise it dismisses the activity's dialog manager if there is one, shows a dialog and loads a
 * standalone ad whose callback is tied to that dialog.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.view.View
import android.content.Intent
import com.velvatra.fileclean.zen.function.main.ZFMainActivity
import com.bumptech.glide.isAdsAllowed
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.base.FunctionType
import app.redpacket.showDialogIfAllowed

class DuplicateFileClickListener(
    @JvmField val activity: ZFFileManagerDuplicateFileActivity,
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> DeleteClickAction.onConfirmClick(activity, view)
            1 -> DeleteClickAction.onCancelClick(activity, view)
            else -> {
                val adKey = FunctionType.FILE_MANAGER_DUPLICATE.adConfig.resultBack
                // The placement is the result-back key with a "return_" prefix, so a key "k" gives
                // "return_k".
                val adPlacement = "return_$adKey"
                if (!isAdsAllowed(activity, adPlacement)) {
                    activity.startActivity(Intent(activity, ZFMainActivity::class.java))
                    activity.finish()
                    return
                }
                val dialogManager = activity.dialogManager
                if (dialogManager != null) {
                    dialogManager.dismiss()
                }
                val adDialog = showDialogIfAllowed(activity, adPlacement)
                val adCallback = ShowEmptyFilesDialogAction(adDialog, activity)
                AdsLoaderControl.loadStandaloneAdsAndShow(AdsLoaderControl.instance, activity, adPlacement, adCallback)
            }
        }
    }
}
