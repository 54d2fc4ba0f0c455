package app.redpacket

import android.service.notification.StatusBarNotification

/**
 * One row of the notification cleaner: a package's header (no notification) or one of its
 * clearable notifications.
 */
class NotificationItem {
    var packageName: String? = null
    var notification: StatusBarNotification? = null
}
