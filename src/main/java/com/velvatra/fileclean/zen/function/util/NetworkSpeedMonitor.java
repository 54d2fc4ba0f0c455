/*
 * Starts a single speed-monitor coroutine in a lazily created scope and passes it a callback that
 * takes two longs. Later calls return early while a job is stored.
 */
package com.velvatra.fileclean.zen.function.util;

import android.net.TrafficStats;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract class NetworkSpeedMonitor {
    public static long lastRxBytes;
    public static long lastSampleTime;
    public static Job monitorJob;
    public static long sampleInterval;
    public static long lastTxBytes;
    /**
     * The scope is built the first time getValue is called.
     */
    public static final Lazy serviceScope = LazyKt.lazy(ServiceScopeInitializer.INSTANCE);

    public static void startMonitoringSpeed(Function2<Long, Long, Unit> callback) {
        // A stored job means monitoring is already running, so the callback passed to this call is
        // dropped.
        if (monitorJob != null) {
            return;
        }
        // Records the current device-wide received and sent byte totals as baselines before the
        // loop launches.
        lastRxBytes = TrafficStats.getTotalRxBytes();
        lastTxBytes = TrafficStats.getTotalTxBytes();
        monitorJob = SpeedMonitorLoopKt.launchSpeedMonitor((CoroutineScope) serviceScope.getValue(), callback);
    }
}
