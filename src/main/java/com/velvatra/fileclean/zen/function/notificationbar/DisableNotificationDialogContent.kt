/*
 * Composable function object that stores show and the two callbacks and renders
 * DisableNotificationContent with them.
 */
package com.velvatra.fileclean.zen.function.notificationbar

import androidx.compose.runtime.Composable

private class DisableNotificationDialogContent(
    private val show: Boolean,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onCancel is passed in the close-callback position of DisableNotificationContent.
        DisableNotificationContent(show, onCancel, onConfirm)
    }
}
