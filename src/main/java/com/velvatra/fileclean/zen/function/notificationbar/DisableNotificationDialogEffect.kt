/*
 * Suspending function that creates an empty HashMap only when show is true and returns nothing.
 */
package com.velvatra.fileclean.zen.function.notificationbar

private suspend fun disableNotificationDialogEffect(show: Boolean) {
    if (show) HashMap<String, Any>()
}
