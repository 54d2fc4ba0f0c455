/*
 * Mutable per-call record of five phase durations in milliseconds and the HTTP status, written by
 * MetricsEventListener; toString prints all six fields and labels the status httpResponseCode.
 */
package com.zenralix.matrix.api;

public final class OkHttpMetrics {
    public long dnsResolutionTimeMillis;
    public long connectionTimeMillis;
    public long uploadTimeMillis;
    public long serverProcessingTimeMillis;
    public long downloadTimeMillis;
    /**
     * Stays 0 if response headers never arrive.
     */
    public int responseCode;

    @Override
    public String toString() {
        return "OkHttpMetrics{" +
                "dnsResolutionTimeMillis=" + dnsResolutionTimeMillis +
                ", connectionTimeMillis=" + connectionTimeMillis +
                ", uploadTimeMillis=" + uploadTimeMillis +
                ", serverProcessingTimeMillis=" + serverProcessingTimeMillis +
                ", downloadTimeMillis=" + downloadTimeMillis +
                ", httpResponseCode=" + responseCode +
                '}';
    }
}
