/*
 * Click handler for the storage permission prompt. It hides the content, marks the permission as
 * granted, logs a click event and then asks for storage access in a way that depends on the
 * Android version.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
import android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION

import androidx.compose.runtime.MutableState

import com.bumptech.glide.AppHelpers
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel

import kotlinx.reflect.full.EventFacade

class StoragePermissionSettingsAction(private val dialog: ZFStoragePermissionDialog, private val isShowContent: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isShowContent.value = false
        // permissionGranted becomes true before any permission or settings result has arrived.
        dialog.permissionGranted.value = true
        // The click is logged with authority=storage.
        LinkedHashMap<String, String>().apply {
            put("authority", "storage")
            EventFacade.track(null, "event_authority_dialog_click", this)
        }
        dialog.apply {
            // Below Android 11, write permission is requested at runtime. On the first tap the
            // stored flag is false, so the check is skipped, the flag is saved and the system
            // prompt is shown. On later taps, any permission whose rationale returns false is
            // treated as denied for good, and the app details settings page opens instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // 获取 WRITE permission
                val isFirstRequest = NotificationViewModel.getBoolean("key_is_require_storage_permission")
                var hasAlwaysDeniedPermission = false
                if (isFirstRequest) {
                    for (permission in AppHelpers.grantedTogether("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            hasAlwaysDeniedPermission = true
                            break
                        }
                    }
                }
                // 已经拒绝并且不再提示
                if (hasAlwaysDeniedPermission) {
                    // context is null when the fragment is not attached, and then nothing is
                    // launched.
                    if (context != null) {
                        val packageName = context!!.packageName
                        // 跳转到系统设置权限设置页面
                        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", packageName, null)
                        intent.flags = Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
                        // Every branch uses request code 1.
                        startActivityForResult(intent, 1)
                    }
                } else {
                    // 标记已经请求过权限了
                    NotificationViewModel.putBoolean("key_is_require_storage_permission", true)
                    // 申请权限
                    requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 1)
                }
            } else {
                if (context != null) {
                    try {
                        // From Android 11, the all-files-access screen for this package is tried
                        // first. If starting it throws, the general all-files-access list is
                        // opened instead. If that also throws, nothing happens.
                        val intent = Intent(ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.data = Uri.parse("package:${context!!.packageName}")
                        startActivityForResult(intent, 1)
                    } catch (exception: Exception) {
                        try {
                            val intent = Intent(ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                            startActivityForResult(intent, 1)
                        } catch (exception: Exception) {

                        }

                    }
                }
            }
        }
    }
}
