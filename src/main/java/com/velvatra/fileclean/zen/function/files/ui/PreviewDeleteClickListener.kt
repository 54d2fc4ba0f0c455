/*
 * Handles the preview screen's delete-confirm dialog buttons, picking the branch by the action
 * code given at construction. Code 0 logs a confirm event and runs activity.deleteFiles, printing
 * any exception. Every other code logs a cancel event. The tracking source comes through
 * activity.functionType.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.view.View
import kotlinx.reflect.full.EventFacade
import tracking.FileEventTracker

class PreviewDeleteClickListener(
    val activity: ZFFileManagerPreviewActivity,
    val action: Int
) : View.OnClickListener {
    companion object {
        const val DELETE_OK_ACTION = 0
    }


    override fun onClick(view: View) {
        when(action) {
            DELETE_OK_ACTION -> {
                FileEventTracker.track()
                EventFacade.trackEvent("event_file_delete_dialog_confirm", "file_type", activity.functionType.trackSource)
                try{
                    activity.deleteFiles()
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
            else -> {
                // Any action other than 0 is treated as cancel.
                EventFacade.trackEvent("event_file_delete_dialog_cancel", "file_type", activity.functionType.trackSource)
            }
        }
    }
}
