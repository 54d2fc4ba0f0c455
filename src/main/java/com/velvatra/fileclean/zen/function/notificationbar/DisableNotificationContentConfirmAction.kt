/*
 * Wraps a confirm callback as a function object; invoking it runs onConfirm.
 */
package com.velvatra.fileclean.zen.function.notificationbar

private class DisableNotificationContentConfirmAction(
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override fun invoke() = onConfirm()
}
