/*
 * Wraps a close callback as a function object; invoking it runs onClose.
 */
package com.velvatra.fileclean.zen.function.notificationbar

private class DisableNotificationContentCloseAction(
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() = onClose()
}
