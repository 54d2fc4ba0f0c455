/*
 * Starts the storage permission flow when run from the permission manager page. Below API 30 it
 * either opens app settings or shows the runtime WRITE_EXTERNAL_STORAGE dialog, and it uses a
 * stored boolean flag to tell a first request apart from a later one. From API 30 on it opens the
 * all-files-access settings screen instead. The context must be an Activity, or a FragmentActivity
 * on API 30 and above, or nothing happens.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.AppHelpers
import com.bumptech.glide.SharedHelpers
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import permissioncheck.PermissionCheckerApi
import appcompatpermission.AppCompatPermissionChecker
import activitypermission.PermissionChecker

internal class PermissionManagerStorageRequest(private val page: PermissionManagerPage, private val context: Context) :
    Function0<kotlin.Unit> {
    override fun invoke() {
        // Below Android 11 (API 30) the legacy storage permission is requested at runtime
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val activity = context as? Activity
            if (activity != null) {
                // When write access is already held, the app settings screen is opened and no
                // runtime dialog is shown.
                if (SharedHelpers.hasStorageWritePermission(activity)) {
                    SharedHelpers.openAppSettings(activity, 0)
                } else {
                    // Only once a request has been recorded: any still-denied permission from the
                    // list routes to the SharedHelpers.openAppSettings call instead
                    // of the runtime dialog.
                    if (NotificationViewModel.getBoolean("key_has_request_sd_permission")) {
                        val request = AppHelpers.grantedTogether(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        // An AppCompatActivity gets the AppCompat checker, and any other Activity
                        // gets the plain PermissionChecker.
                        val grantedCard: PermissionCheckerApi = if (activity is AppCompatActivity) {
                            AppCompatPermissionChecker(activity, 0)
                        } else {
                            PermissionChecker(activity)
                        }
                        for (permission in request) {
                            if (!grantedCard.isGranted(permission)) {
                                SharedHelpers.openAppSettings(activity, 0)
                                return
                            }
                        }
                    }
                    // The flag is set before the dialog is shown, so the first tap without
                    // permission goes straight to the runtime request and later taps go through
                    // the check above.
                    NotificationViewModel.putBoolean("key_has_request_sd_permission", true)
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        0
                    )
                }
            }
        } else {
            // On API 30 and above, a context that is not a FragmentActivity makes this call do
            // nothing.
            val activity = context as? FragmentActivity
            if (activity != null) {
                SharedHelpers.openAllFilesAccessSettings(activity)
            }
        }
    }
}
