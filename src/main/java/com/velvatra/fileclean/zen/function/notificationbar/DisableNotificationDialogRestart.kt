/*
 * Composable function object that stores show and both callbacks and renders
 * DisableNotificationDialog with them.
 */
package com.velvatra.fileclean.zen.function.notificationbar

import androidx.compose.runtime.Composable

private class DisableNotificationDialogRestart(
    private val show: Boolean,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because the fields are vals, every invocation renders with the values given at
        // construction.
        DisableNotificationDialog(show, onCancel, onConfirm)
    }
}
