/*
 * Handles the delete button on the duplicate-file screen: when at least one group is selected it
 * logs a click event and a dialog-shown event, then opens a confirm dialog with two
 * DuplicateFileClickListener instances built with 0 and 1. The companion holds the confirm and
 * cancel handlers, each taking the activity and the clicked view; confirm logs and deletes, and
 * cancel only logs.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.content.Context
import com.velvatra.fileclean.zen.R
import kotlinx.reflect.full.EventFacade
import tracking.FileEventTracker

class DeleteClickAction(
    private val activity: ZFFileManagerDuplicateFileActivity,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val selectedGroups = activity.selectedGroups
        // With nothing selected, no events are logged and no dialog appears.
        if (selectedGroups.isEmpty()) {
            return
        }
        EventFacade.trackEvent("event_file_delete_click", "file_type", activity.trackSource)
        EventFacade.trackEvent("event_file_delete_dialog_show", "file_type", activity.trackSource)
        val deleteTitle = activity.getString(R.string.e6)
        val deleteContent = activity.getString(R.string.e7)
        ConfirmDialogUtil.showConfirmDialog(context, deleteTitle, deleteContent, DuplicateFileClickListener(activity, 0), DuplicateFileClickListener(activity, 1))
    }

    companion object {
        fun onConfirmClick(activity: ZFFileManagerDuplicateFileActivity, view: android.view.View) {
            confirmDelete(activity, view)
        }

        fun onCancelClick(activity: ZFFileManagerDuplicateFileActivity, view: android.view.View) {
            cancelDelete(activity, view)
        }

        private fun confirmDelete(activity: ZFFileManagerDuplicateFileActivity, view: android.view.View) {
            FileEventTracker.track()
            EventFacade.trackEvent("event_file_delete_dialog_confirm", "file_type", activity.trackSource)
            // Any exception from deleteFiles is printed and swallowed, so the click handler never
            // throws; the confirm events are already logged even if deletion fails.
            try {
                ZFFileManagerDuplicateFileActivity.deleteFiles(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun cancelDelete(activity: ZFFileManagerDuplicateFileActivity, view: android.view.View) {
            EventFacade.trackEvent("event_file_delete_dialog_cancel", "file_type", activity.trackSource)
        }
    }
}
