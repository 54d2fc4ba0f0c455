/*
 * Records one OkHttp call's phase durations into an OkHttpMetrics object that
 * MetricsEventListenerFactory creates for that call and also keeps. Each callback subtracts the
 * phases already stored, so the five durations add up to the time from construction to connection
 * release. responseHeadersEnd stores only the status code.
 */
package com.zenralix.matrix.api;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each phase is elapsed time minus the values stored by earlier callbacks, so callbacks must
 * arrive in OkHttp's order. A skipped event leaves its field at zero.
 */
public final class MetricsEventListener extends EventListener {
    public final OkHttpMetrics metrics;
    /**
     * Every phase is measured from this instant, so the DNS figure covers everything from
     * construction until dnsEnd.
     */
    public final long startTimeMillis;

    public MetricsEventListener(OkHttpMetrics metrics) {
        super();
        this.metrics = metrics;
        this.startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void callEnd(Call call) {
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        this.metrics.connectionTimeMillis = (System.currentTimeMillis() - this.startTimeMillis) - this.metrics.dnsResolutionTimeMillis;
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        // Example: dnsEnd at 40 ms gives dns 40, connectionAcquired at 100 gives connection 60,
        // request end at 130 gives upload 30, responseHeadersStart at 300 gives server 170, and
        // release at 350 gives download 350-40-60-30-170 = 50.
        this.metrics.downloadTimeMillis = (System.currentTimeMillis() - this.startTimeMillis) - this.metrics.dnsResolutionTimeMillis - this.metrics.connectionTimeMillis - this.metrics.uploadTimeMillis - this.metrics.serverProcessingTimeMillis;
    }

    @Override
    public void dnsEnd(Call call, String domainName, List inetAddressList) {
        this.metrics.dnsResolutionTimeMillis = System.currentTimeMillis() - this.startTimeMillis;
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        this.metrics.uploadTimeMillis = (System.currentTimeMillis() - this.startTimeMillis) - this.metrics.dnsResolutionTimeMillis - this.metrics.connectionTimeMillis;
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        // Header end sets upload; when a body is sent, requestBodyEnd later overwrites it, so
        // upload then spans both headers and body.
        this.metrics.uploadTimeMillis = (System.currentTimeMillis() - this.startTimeMillis) - this.metrics.dnsResolutionTimeMillis - this.metrics.connectionTimeMillis;
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        this.metrics.responseCode = response.code();
    }

    @Override
    public void responseHeadersStart(Call call) {
        this.metrics.serverProcessingTimeMillis = (System.currentTimeMillis() - this.startTimeMillis) - this.metrics.dnsResolutionTimeMillis - this.metrics.connectionTimeMillis - this.metrics.uploadTimeMillis;
    }
}
