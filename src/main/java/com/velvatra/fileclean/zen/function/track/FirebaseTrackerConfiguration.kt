/*
 * Holds the minimum interval between active reports and lazily opens the private preferences that
 * store the last report time.
 */
package com.velvatra.fileclean.zen.function.track

import android.app.Application
import android.content.Context

class FirebaseTrackerConfiguration(val application: Application) {
    // 两次上报活跃事件之间的最小间隔（毫秒）
    var reportIntervalMillis: Long = 0
    val prefs = lazy { application.getSharedPreferences("firebase_tracker", Context.MODE_PRIVATE) }
}
