/*
 * Singleton function object that does nothing when invoked and returns Unit.
 */
package com.velvatra.fileclean.zen.function.notificationbar

private object DisableNotificationContentNoOpClose : () -> Unit {
    override fun invoke() = Unit
}
