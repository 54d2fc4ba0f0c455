/*
 * Insertion-ordered LinkedHashMap from calls to metrics whose put drops the oldest entry once size
 * exceeds 32.
 */
package com.zenralix.matrix.api;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

class MetricsEventListenerFactory$1 extends LinkedHashMap<Call, OkHttpMetrics> {
    private static final long serialVersionUID = 1L;

    public MetricsEventListenerFactory$1() {
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<Call, OkHttpMetrics> eldest) {
        return this.size() > 32;
    }
}
