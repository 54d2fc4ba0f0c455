/*
 * Foreground service that keeps a resident notification refreshed from NetworkSpeedMonitor
 * callbacks while the screen is on. onCreate registers a screen on/off receiver and starts
 * monitoring at once. Screen off and onDestroy both zero the monitor's shared byte counters and
 * cancel its job. onTaskRemoved asks for the service to be started again.
 */
package com.velvatra.fileclean.zen.function.service

import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

import app.foregroundservice.ForegroundService

import com.velvatra.fileclean.zen.function.util.NetworkSpeedMonitor
import com.velvatra.fileclean.zen.function.util.NotificationHelper
import com.velvatra.fileclean.zen.function.util.ScreenStateReceiver

class ZenFileService : ForegroundService() {

    /**
     * Kept so onDestroy unregisters the same instance that onCreate registered.
     */
    var screenReceiver: ScreenStateReceiver? = null

    override fun onCreate() {
        super.onCreate()

        val context = applicationContext
        screenReceiver = ScreenStateReceiver { screenOn ->
            if (screenOn) {
                NetworkSpeedMonitor.startMonitoringSpeed { download, delta ->
                    NotificationHelper.showResidentNotification(this@ZenFileService)
                }
            } else {
                // Screen off: reset the counters and stop the monitoring job
                NetworkSpeedMonitor.lastRxBytes = 0L
                NetworkSpeedMonitor.lastTxBytes = 0L
                NetworkSpeedMonitor.monitorJob?.cancel()
                NetworkSpeedMonitor.monitorJob = null
            }
        }

        val filter1 = IntentFilter()
        filter1.addAction("android.intent.action.SCREEN_ON")
        filter1.addAction("android.intent.action.SCREEN_OFF")
        context.registerReceiver(screenReceiver, filter1)


        // Monitoring starts here because the receiver only reacts to later screen changes.
        NetworkSpeedMonitor.startMonitoringSpeed { _, _ ->
            NotificationHelper.showResidentNotification(this@ZenFileService)
        }
    }

    override fun onDestroy() {
        // Same reset as the screen-off branch, done before the receiver is unregistered.
        NetworkSpeedMonitor.lastRxBytes = 0L
        NetworkSpeedMonitor.lastTxBytes = 0L
        NetworkSpeedMonitor.monitorJob?.cancel()
        NetworkSpeedMonitor.monitorJob = null
        screenReceiver?.let {
            applicationContext.unregisterReceiver(it)
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // The restart runs on the main looper 2000 ms after removal. Nothing here removes the
        // posted callback if the service is destroyed first.
        Handler(Looper.getMainLooper()).postDelayed({ NotificationHelper.startZenFileService(false) }, 2000)
    }
}
