/*
 * Holds show, onCancel and onConfirm fixed at construction, so this composable lambda can be
 * invoked repeatedly.
 */
package com.velvatra.fileclean.zen.function.notificationbar

import androidx.compose.runtime.Composable

private class DisableNotificationDialogReplay(
    private val show: Boolean,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each invocation passes the same stored values to DisableNotificationDialog, in order.
        DisableNotificationDialog(show, onCancel, onConfirm)
    }
}
