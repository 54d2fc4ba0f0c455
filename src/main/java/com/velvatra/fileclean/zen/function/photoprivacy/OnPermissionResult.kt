/*
 * Permission callback that opens an all-file read permission dialog, stores it on the activity and
 * wires its confirm listener.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import com.applovin.mediation.nativeAds.c1be4xt04OPwGrSUP
import com.velvatra.fileclean.zen.function.dialog.AllFileReadPermissionDialog

class OnPermissionResult(private val activity: ZFPhotoPrivacyActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // A denial does nothing, and an existing activity dialog blocks a second one.
        if (granted && activity.dialog == null) {
            val permissionDialog = AllFileReadPermissionDialog(activity)
            activity.dialog = permissionDialog
            permissionDialog.setConfirmClickListener(c1be4xt04OPwGrSUP(activity, 12))
            activity.dialog!!.show()
        }
    }
}
