package com.velvatra.fileclean.zen.function.clean.notification.viewmodel

import androidx.core.app.NotificationManagerCompat
import app.cytavik.prefs.AnalyticsEvent
import appcontext.AppContextHolder
import com.velvatra.fileclean.zen.function.util.NotificationSpHolder

/**
 * The app's small key-value store: flags, the per-function counts, sizes and scan times that the
 * home reads, and the rate-us prompt's moment. It keeps them in the store page that
 * [NotificationSpHolder] holds, beside the user's notification-toolbar choice.
 */
object NotificationViewModel {
    private const val KEY_CLICK_REMIND_MOMENT = "key_click_remind_moment"

    fun getBoolean(key: String): Boolean = NotificationSpHolder.sp.value.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        NotificationSpHolder.sp.value.edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String, defValue: Long): Long = NotificationSpHolder.sp.value.getLong(key, defValue)

    fun putLong(value: Long, key: String) {
        AnalyticsEvent(NotificationSpHolder.sp.value).putLong(value, key).apply()
    }

    /** The rate-us prompt is offered while it has never been shown nor rated. */
    fun checkShowConditionNow(): Boolean = getLong(KEY_CLICK_REMIND_MOMENT, 0L) == 0L

    /** Records the moment the prompt was shown or rated, which ends [checkShowConditionNow]. */
    fun updateClickRemindMoment() {
        putLong(System.currentTimeMillis(), KEY_CLICK_REMIND_MOMENT)
    }

    /** Whether the user has granted this app notification-listener access. */
    fun isNotificationAccessEnabled(): Boolean {
        val app = AppContextHolder.getApp()
        return NotificationManagerCompat.getEnabledListenerPackages(app).contains(app.packageName)
    }
}
