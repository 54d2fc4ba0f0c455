/*
 * Click listener whose action is chosen by the integer given at construction. Types other than 0
 * and 1 log a file-delete-dialog cancel event tagged with the similar photo screen's track source.
 */
package com.velvatra.fileclean.zen.function.dialog;

import android.view.View;

import com.velvatra.fileclean.zen.function.notificationbar.ZFNotificationToolbarActivity;
import com.velvatra.fileclean.zen.function.similarphoto.ZFSimilarPhotoActivity;
import com.velvatra.fileclean.zen.function.similarphoto.ZFSimilarPhotoDetailActivity;
import kotlinx.reflect.full.EventFacade;

public final class DialogClickListener implements View.OnClickListener {
    public final int clickType;

    public DialogClickListener(int id) {
        this.clickType = id;
    }

    @Override
    public final void onClick(View view) {
        // 0 does nothing. 1 only reads the toolbar activity's Companion, which initializes that
        // class. Any other value, negatives included, logs the cancel event.
        switch (this.clickType) {
            case 0:
                break;
            case 1: {
                ZFNotificationToolbarActivity.Companion companion = ZFNotificationToolbarActivity.Companion;
                break;
            }
            case 2:
                EventFacade.trackEvent("event_file_delete_dialog_cancel", "file_type", ZFSimilarPhotoActivity.trackSource);
                return;

            default:
                // Reading this static field initializes the detail activity class before the same
                // event as case 2 is logged.
                int i = ZFSimilarPhotoDetailActivity.INITIAL_POSITION;
                EventFacade.trackEvent("event_file_delete_dialog_cancel", "file_type", ZFSimilarPhotoActivity.trackSource);
                return;
        }
    }

}
