/*
 * Produces, on each call, the notification_config preferences page, fetched through the policy
 * manager for the application context.
 */
package com.velvatra.fileclean.zen.function.util

import appcontext.AppContextHolder
import app.cytavik.prefs.MpspPreferences
import policy.PolicyManager

private object NotificationPrefsInit : () -> MpspPreferences {
    override fun invoke(): MpspPreferences {
        val prefs = PolicyManager.getInstance(AppContextHolder.getApp())
        return prefs.getPage("notification_config")
    }
}
