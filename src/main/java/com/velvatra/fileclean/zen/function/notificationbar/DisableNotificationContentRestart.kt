/*
 * Holds show, onClose and onConfirm fixed at construction, so this composable lambda can be
 * invoked repeatedly.
 */
package com.velvatra.fileclean.zen.function.notificationbar

import androidx.compose.runtime.Composable

private class DisableNotificationContentRestart(
    private val show: Boolean,
    private val onClose: () -> Unit,
    private val onConfirm: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each invocation passes the same three stored values to DisableNotificationContent.
        DisableNotificationContent(show, onClose, onConfirm)
    }
}
