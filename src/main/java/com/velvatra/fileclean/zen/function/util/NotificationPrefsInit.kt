package com.velvatra.fileclean.zen.function.util

import appcontext.AppContextHolder
import com.velvatra.fileclean.zen.function.util.SettingsContainer
import com.velvatra.fileclean.zen.function.util.SettingsPreferences

/**
 * Uses the application context, so the store outlives any single activity.
 */
private object NotificationPrefsInit : () -> SettingsPreferences {
    override fun invoke(): SettingsPreferences {
        val prefs = SettingsContainer.getSharedPrefs(AppContextHolder.getApp())
        return prefs.open("notification_config")
    }
}
