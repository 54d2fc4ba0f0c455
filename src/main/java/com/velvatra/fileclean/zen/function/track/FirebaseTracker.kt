/*
 * Reports analytics events to Firebase Analytics through one lazily created shared instance.
 * logEvent trims the name, skips names in excludedEvents, copies supported map values into a
 * Bundle and logs it. reportActiveTime uses the preferences from configuration to throttle an
 * active event, which it sends through logEvent. reportActiveTime does nothing until configuration
 * is set.
 */
package com.velvatra.fileclean.zen.function.track

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.content.edit
import appcontext.AppContextHolder.app
import appsession.AppSession
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 基于 Firebase Analytics 的埋点上报
 */
class FirebaseTracker {

    var configuration: FirebaseTrackerConfiguration? = null
    var excludedEvents: Set<String>? = null

    fun logEvent(eventName: String, map: Map<String, Any>?) {
        var event = eventName
        // Only names longer than 12 characters are trimmed. For example, "event_active" is exactly
        // 12 characters and is kept as is, while "event_open_app" becomes "open_app".
        if (event.startsWith("event_") && event.length > 12) {
            event = event.substring(6)
        }
        // The check runs after trimming, so excludedEvents must hold the trimmed names.
        excludedEvents?.apply { if (contains(event)) return }

        val bundle = Bundle()
        map?.apply {
            for (key in keys) {
                val value = get(key)
                // Values of any other type, and null values, are skipped silently.
                when (value) {
                    is String -> bundle.putString(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Float -> bundle.putFloat(key, value)
                }
            }
        }
        FirebaseAnalytics.getInstance(app).logEvent(event, bundle)
    }

    fun reportActiveTime() {
        val configuration = configuration?: return
        val context = app

        val currentTime = System.currentTimeMillis()
        val lastReportTime = configuration.prefs.value.getLong("last_report_active_time", 0)
        // Reports when the interval has passed or the clock is earlier than the stored time. With
        // nothing stored, the default of 0 makes the first call report.
        if (currentTime < lastReportTime || currentTime - lastReportTime > configuration.reportIntervalMillis) {
            val map = buildMap<String, Any> {
                AppSession.initialize(context)
                put("keep_alive_time", currentTime - AppSession.startTime)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val manager: UsageStatsManager = context.getSystemService(
                        Context.USAGE_STATS_SERVICE) as UsageStatsManager
                    put("app_standby_bucket", manager.appStandbyBucket)
                }
            }
            logEvent("event_active", map)

            // The time is saved only after logging, so the next interval is measured from this
            // report.
            configuration.prefs.value.edit {
                putLong("last_report_active_time", currentTime)
            }
        }
    }

    companion object {
        val instance by lazy { FirebaseTracker() }
    }
}
