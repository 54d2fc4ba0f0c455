/*
 * Handles clicks on the file manager screen, choosing the action by the clickId given at
 * construction and not by the clicked view. The delete path builds two more instances as the
 * confirm dialog's listeners, so this one class handles both the button press and the dialog's
 * answer. Each branch reads or changes state held on ZFFileManagerActivity, such as the selection
 * and the tracking source.
 */
package com.velvatra.fileclean.zen.function.files.ui

import tracking.AnalyticsTracker
import android.view.View
import com.bumptech.glide.isAdsAllowed
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import app.redpacket.showDialogIfAllowed
import com.velvatra.fileclean.zen.function.files.core.utils.ClickDebouncer
import kotlinx.reflect.full.EventFacade
import tracking.SucTracker

class FileManagerClickListener(
    val activity: ZFFileManagerActivity,
    val clickId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The delete button passes ids 7 and 8 to the dialog; 8 has no branch, so it reaches the
        // else case and is tracked as a cancel.
        when (clickId) {
            7 -> { // delete dialog confirmed
                EventFacade.trackEvent("event_file_delete_dialog_confirm", "file_type", activity.trackSource)
                SucTracker.report()
                // Exceptions from deleteFiles are printed and swallowed, so a failed delete does
                // not crash the click handler.
                try {
                    activity.deleteFiles()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            } // end delete dialog confirmed
            5 -> { // delete button
                // Repeated taps on the same view are dropped here, before any tracking or dialog
                // work.
                if (!ClickDebouncer.cached().isRepeatClick(view)) {
                    // With nothing selected, only a toast is shown and no dialog opens.
                    if (activity.selectedItems.isEmpty()) {
                        FileSizeFormatter.showToast(R.string.nr, activity)
                    } else {
                        EventFacade.trackEvent("event_file_delete_click", "file_type", activity.trackSource)
                        EventFacade.trackEvent("event_file_delete_dialog_show", "file_type", activity.trackSource)
                        ConfirmDialogUtil.showConfirmDialog(
                            activity,
                            activity.getString(R.string.e6),
                            activity.getString(R.string.e7),
                            FileManagerClickListener(activity, 7),
                            FileManagerClickListener(activity, 8),
                        )
                    }
                }
            } // end delete button
            0, 1 -> { // back
                // A dialog cannot be shown on a finishing or destroyed activity, so the back click
                // does nothing then.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                activity.showBackDialog()
            } // end back
            3, 4 -> { // select all
                // Toggles: with everything already selected this clears the selection, otherwise
                // it selects all.
                activity.setAllSelected(!activity.isAllSelected)
            } // end select all
            6 -> { // back dialog confirmed
                // For example, a resultBack of X gives the key return_X.
                val adsType = "return_" + activity.functionType.adConfig.resultBack
                if (isAdsAllowed(activity, adsType)) {
                    // Any loading dialog is closed before the ad flow, and the dialog returned by
                    // showDialogIfAllowed goes with the activity into EmptyFilesDialogAction.
                    activity.loadingDialog?.dismiss()
                    val dialog =
                        showDialogIfAllowed(activity, adsType)
                    AdsLoaderControl.loadStandaloneAdsAndShow(
                        AdsLoaderControl.instance,
                        activity,
                        adsType,
                        EmptyFilesDialogAction(dialog, activity),
                    )
                } else {
                    // Without ads, the back call is recorded and the activity finishes at once.
                    AnalyticsTracker.recordBackCall(activity)
                    activity.finish()
                }
            } // end back dialog confirmed
            2 -> { // close the tip
                // remember that the tip was closed for this file type
                NotificationViewModel.putBoolean("${activity.trackSource}_tip`", true)
                // The stored flag is keyed by tracking source, so each file type keeps its own tip
                // state.
                activity.getHeaderBinding()?.visibility = View.GONE
            } // end close the tip
            else -> { // delete dialog cancelled
                EventFacade.trackEvent("event_file_delete_dialog_cancel", "file_type", activity.trackSource)
            } // end delete dialog cancelled
        } // end when
    } // end onClick
}
