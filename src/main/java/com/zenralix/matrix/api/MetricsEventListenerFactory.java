/*
 * Gives each OkHttp call a fresh OkHttpMetrics, records it under the call in a static weakly keyed
 * map, and returns a listener that fills that same object.
 */
package com.zenralix.matrix.api;

import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.EventListener;

public final class MetricsEventListenerFactory implements EventListener.Factory {
    public static final WeakHashMap metricsByCall = new WeakHashMap<>(new MetricsEventListenerFactory$1());

    @Override
    public EventListener create(Call call) {
        OkHttpMetrics metrics = new OkHttpMetrics();

        synchronized (this) {
            metricsByCall.put(call, metrics);
        }

        return new MetricsEventListener(metrics);
    }
}
