/*
 * Handles clicks on the similar-photo detail screen, with behaviour set by the action code passed
 * in: 0 closes, 1 toggles the shown photo's selection, 2 asks for delete confirmation, and any
 * other value confirms the delete. The confirm dialog is given a new listener with action 3, so
 * deleting takes two clicks through this same class.
 */
package com.velvatra.fileclean.zen.function.similarphoto

import android.content.Intent
import android.view.View
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.dialog.DialogClickListener
import com.velvatra.fileclean.zen.function.files.ui.ConfirmDialogUtil
import kotlinx.reflect.full.EventFacade

class DetailClickListener(
    val activity: ZFSimilarPhotoDetailActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            when (action) {
                0 -> finish()
                1 -> {
                    // Only a switch to selected is tracked as an event; deselecting updates the
                    // state without one.
                    val targetState = !binding.selected
                    if (targetState) EventFacade.trackEvent("event_file_selected_click", "file_type", ZFSimilarPhotoActivity.trackSource)
                    updateSelection(targetState)
                }

                2 -> with(ZFSimilarPhotoActivity.trackSource) {
                    EventFacade.trackEvent("event_file_delete_dialog_show", "file_type", this)
                    ConfirmDialogUtil.showConfirmDialog(
                        activity,
                        getString(R.string.e6),
                        getString(R.string.e7),
                        DetailClickListener(activity, 3),
                        DialogClickListener(3)
                    )
                    EventFacade.trackEvent("event_file_delete_click", "file_type", this)
                }

                else -> {
                    EventFacade.trackEvent("event_file_delete_dialog_confirm", "file_type", ZFSimilarPhotoActivity.trackSource)
                    // Returns result code 10 with a copy of the launching intent, then closes the
                    // screen.
                    setResult(
                        10,
                        Intent(intent)
                    )
                    finish()
                }
            }
        }
    }
}
