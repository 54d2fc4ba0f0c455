package com.velvatra.fileclean.zen.function.util;

import android.net.TrafficStats;

import Callbacks.SpeedCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.jvm.internal.impl.descriptors.L6VCs7YPbvNAJ8kv7;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.OdJdMCeXHl;

public abstract class NetworkSpeedMonitor {
    public static long lastRxBytes;
    public static long lastSampleTime;
    public static Job monitorJob;
    public static long sampleInterval;
    public static long lastTxBytes;
    public static final Lazy serviceScope = LazyKt.lazy(NetworkSpeedMonitor$serviceScope$2.INSTANCE);

    public static void startMonitoringSpeed(SpeedCallback callback) {
        // Only one monitoring job runs at a time; a call while one is active returns early and its
        // callback is never used.
        if (monitorJob != null) {
            return;
        }
        // Baseline counters taken here, so the first sample measures traffic since this call.
        lastRxBytes = TrafficStats.getTotalRxBytes();
        lastTxBytes = TrafficStats.getTotalTxBytes();
        monitorJob = L6VCs7YPbvNAJ8kv7.hgZSWNOx0wBIvAsKIG((CoroutineScope) serviceScope.getValue(), OdJdMCeXHl.gcPRtjOM9FZa, null, new NetworkSpeedMonitor$startMonitoringSpeed$2(callback, null), 2);
    }
}
