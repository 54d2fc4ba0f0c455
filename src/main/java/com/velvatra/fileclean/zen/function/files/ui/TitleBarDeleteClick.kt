/*
 * Title-bar delete handler: when items are selected, it logs a click event and a dialog-show event
 * tagged with the file type, then opens a confirmation dialog.
 */
package com.velvatra.fileclean.zen.function.files.ui

import com.velvatra.fileclean.zen.R

internal class TitleBarDeleteClick(
    private val activity: ZFFileManagerPreviewActivity
) : () -> Unit {
    override fun invoke() {
        // With nothing selected the click does nothing, not even logging.
        if (activity.selectedItems.isNotEmpty()) {
            kotlinx.reflect.full.EventFacade.trackEvent(
                "event_file_delete_click",
                "file_type",
                activity.functionType.trackSource
            )
            kotlinx.reflect.full.EventFacade.trackEvent(
                "event_file_delete_dialog_show",
                "file_type",
                activity.functionType.trackSource
            )

            // Confirm and cancel use one listener class, told apart by 0 and 1.
            ConfirmDialogUtil.showConfirmDialog(
                context = activity,
                title = activity.getString(R.string.e6),
                content = activity.getString(R.string.e7),
                confirmClickListener = PreviewDeleteClickListener(activity, 0),
                cancelClickListener = PreviewDeleteClickListener(activity, 1)
            )

        }

    }
}
