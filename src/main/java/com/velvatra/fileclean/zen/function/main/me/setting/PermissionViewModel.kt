package com.velvatra.fileclean.zen.function.main.me.setting

import androidx.compose.runtime.mutableStateOf
import com.velvatra.fileclean.zen.function.base.BaseViewModel

/**
 * Compose state per permission row; all start false and writes recompose readers.
 */
class PermissionViewModel : BaseViewModel() {
    val storageRequested = mutableStateOf(false)
    val usageAccessGranted = mutableStateOf(false)
    val notificationAccessGranted = mutableStateOf(false)
    val overlayAccessGranted = mutableStateOf(false)
    val batteryAccessGranted = mutableStateOf(false)
}
