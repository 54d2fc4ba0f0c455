package com.velvatra.fileclean.zen.function.util

import android.content.Context
import android.net.TrafficStats
import android.os.PowerManager
import appcontext.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The job of [NetworkSpeedMonitor.startMonitoringSpeed]: the loop below on the monitor's scope. */
fun launchSpeedMonitor(scope: CoroutineScope, onSpeedChange: (Long, Long) -> Unit): Job =
    scope.launch { speedMonitorLoop(onSpeedChange) }

private suspend fun CoroutineScope.speedMonitorLoop(
    onSpeedChange: (Long, Long) -> Unit
) {
    while (true) {
        // Values are KB per four-second window, not per second: 8192 new bytes reports 8.
        delay(4000L)

        val currentRx = TrafficStats.getTotalRxBytes()
        val currentTx = TrafficStats.getTotalTxBytes()

        // Traffic in KB since the last recorded byte counters
        val downloadSpeed = (currentRx - NetworkSpeedMonitor.lastRxBytes) / 1024
        val uploadSpeed = (currentTx - NetworkSpeedMonitor.lastTxBytes) / 1024

        // Report only when the larger of the two values differs from the last reported one
        if (if (downloadSpeed > uploadSpeed) downloadSpeed != NetworkSpeedMonitor.lastSampleTime else uploadSpeed != NetworkSpeedMonitor.sampleInterval) {
            // Ends the loop once the scope is cancelled between samples.
            if (!isActive) break

            val powerManager = AppContextHolder.getApp()
                .getSystemService(Context.POWER_SERVICE) as PowerManager

            // With the screen off the baseline counters stay put, so the next report covers the
            // whole off period.
            if (powerManager.isInteractive) {
                NetworkSpeedMonitor.lastRxBytes = currentRx
                NetworkSpeedMonitor.lastTxBytes = currentTx

                withContext(Dispatchers.Main) {
                    // Stored first: the notification the callback posts reads them.
                    NetworkSpeedMonitor.lastSampleTime = downloadSpeed
                    NetworkSpeedMonitor.sampleInterval = uploadSpeed
                    onSpeedChange(downloadSpeed, uploadSpeed)
                }
            }
        }
    }
}
