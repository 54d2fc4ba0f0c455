/*
 * Holds Compose state flags for the permission settings screen, so recomposition follows any
 * change to them. refresh reads two of these flags again from the system, using the application
 * instance.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import androidx.compose.runtime.mutableStateOf
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.appusage.AppUsageViewmodel
import com.velvatra.fileclean.zen.function.base.BaseViewModel

class PermissionViewModel : BaseViewModel() {
    val storageRequested = mutableStateOf(false)
    val usageAccessGranted = mutableStateOf(false)
    val notificationAccessGranted = mutableStateOf(false)
    val overlayAccessGranted = mutableStateOf(false)
    val batteryAccessGranted = mutableStateOf(false)

    /**
     * Reads the storage and usage-access grants again, as after a return from system settings.
     */
    fun refresh() {
        // storageRequested receives the result of the all-files-access check, not a record of
        // whether a request was made.
        storageRequested.value = com.bumptech.glide.SharedHelpers.hasAllFilesAccess(MApp.instance)
        usageAccessGranted.value = AppUsageViewmodel().hasUsageAccess(MApp.instance)
    }
}
