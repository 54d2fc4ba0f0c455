/*
 * One listener class covers the duplicate-preview screen's close and delete clicks, and the action
 * code given at construction picks the branch. Codes 0 and 1 close the activity. Code 2 logs two
 * tracking events and opens a confirm dialog. That dialog's buttons get two new instances of this
 * class with codes 3 and 4, so confirm and cancel land back in this same onClick. The confirm path
 * logs and then calls activity.deleteFiles.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.view.View
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.files.core.utils.ClickDebouncer
import kotlinx.reflect.full.EventFacade
import tracking.FileEventTracker

class DuplicatePreDeleteClickListener(
    val activity: ZFFileManagerDuplicatePreActivity,
    val action: Int
) : View.OnClickListener {
    companion object {
        const val INITIAL_MODE = 0
        const val SELECT_MODE = 1
        const val DELETE_ITEM_ACTION = 2
        const val DELETE_OK_ACTION = 3
        const val DELETE_NO_ACTION = 4
    }


    override fun onClick(view: View) {
        when (action) {
            INITIAL_MODE -> {
                activity.finish()
            }

            SELECT_MODE -> {
                activity.finish()
            }

            DELETE_ITEM_ACTION -> {
                // When the debouncer reports a repeat click on this view, nothing is tracked and
                // no second dialog opens.
                if (ClickDebouncer.cached().isRepeatClick(view)) return
                val source = activity.trackSource
                EventFacade.trackEvent("event_file_delete_click", "file_type", source) // 1. 点击删除
                EventFacade.trackEvent("event_file_delete_dialog_show", "file_type", source) // 2. 对话框显示
                // The OK and cancel listeners are built here with codes 3 and 4, which route the
                // dialog's buttons to the two branches below.
                ConfirmDialogUtil.showConfirmDialog(
                    activity,
                    activity.getString(R.string.e6),
                    activity.getString(R.string.e7),
                    DuplicatePreDeleteClickListener(activity, DELETE_OK_ACTION),
                    DuplicatePreDeleteClickListener(activity, DELETE_NO_ACTION),
                )
            }

            DELETE_OK_ACTION -> {
                FileEventTracker.track()
                EventFacade.trackEvent("event_file_delete_dialog_confirm", "file_type", activity.trackSource) // 3. 确认删除
                // Exceptions from deleteFiles are printed and dropped, so a failing delete does
                // not escape the click handler. The confirm event is already logged by then.
                try {
                    activity.deleteFiles()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Reached by DELETE_NO_ACTION (4) and by any code not listed above.
                EventFacade.trackEvent("event_file_delete_dialog_cancel", "file_type", activity.trackSource)
            }
        }
    }
}
