/*
 * Handles clicks in the storage permission dialog, and both paths log an analytics event first.
 * Kind 0 is the grant action and any other kind is the close action. The grant path dismisses the
 * dialog and then works through the host activity. Before API 30 it starts a scan if write
 * permission is already held, opens app settings after a refused request, or requests
 * WRITE_EXTERNAL_STORAGE. From API 30 it opens the all-files-access settings. A stored boolean
 * records that a request was made once.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import com.bumptech.glide.SharedHelpers
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import kotlinx.reflect.full.EventFacade

class AuthorityClickListener(
    val dialog: ZFAllFileReadPermissionDialog,
    val kind: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                EventFacade.track(null, "event_authority_dialog_click", mutableMapOf("authority" to "storage"))
                dialog.dismiss()
                // With no host, the click only logs and dismisses.
                dialog.host?.let { cleanRef ->
                    val host = cleanRef.activity
                    if (Build.VERSION.SDK_INT < 30) {
                        val REQUEST_CODE = 273
                        if (SharedHelpers.hasStorageWritePermission(host)) {
                            host.viewModel?.scan()
                            return
                        }
                        val hasRequest =
                            NotificationViewModel.getBoolean(
                                "key_has_request_sd_permission"
                            )
                        // shouldShowRequestPermissionRationale returns false both before any
                        // request and after a permanent refusal. The flag tells the two apart, so
                        // false means refused only after an earlier request, and that case sends
                        // the user to app settings.
                        if (hasRequest) {
                            val permissions = listOf("android.permission.WRITE_EXTERNAL_STORAGE")
                            /**
                             * Check If User Rejected 检查用户是否拒绝
                             */
                            for (permission in permissions) {
                                val isRejected = !ActivityCompat.shouldShowRequestPermissionRationale(host, permission)
                                if (isRejected) {
                                    SharedHelpers.openAppSettings(
                                        host,
                                        REQUEST_CODE
                                    )
                                    return
                                }
                            }
                        }
                        NotificationViewModel.putBoolean("key_has_request_sd_permission", true)
                        ActivityCompat.requestPermissions(
                            host,
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                            REQUEST_CODE
                        )
                    } else {
                        SharedHelpers.openAllFilesAccessSettings(host)
                    }
                }
            }
            else -> {
                EventFacade.track(null, "event_authority_dialog_close", mutableMapOf("authority" to "storage"))
                // If no cancel listener is set, this path only logs and the dialog stays open.
                dialog.cancelListener?.onClick(dialog.binding.valueView)
            }
        }
    }
}
