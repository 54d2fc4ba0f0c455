package com.velvatra.fileclean.zen.function.recall.manager;

import coil.request.DSZGXYL2yWrsad5Ioh;
import coil.request.dCthkQWeS7Lg5Raf44vhpJk0R;

/**
 * Coil 请求回调，转交给宿主的回调函数
 */
public final class CoilRequestListener implements DSZGXYL2yWrsad5Ioh {
    public final AppCacheScanner host;

    public CoilRequestListener(AppCacheScanner host) {
        this.host = host;
    }

    /**
     * Failure and cancellation both go to onLoadFailed with the host's loadTag.
     */
    @Override
    public final void da21XNSEkg5c() {
        AppCacheScanner host = this.host;
        host.onLoadFailed.invoke(host, host.loadTag);
    }

    @Override
    public final void gsR1Q2NGht(dCthkQWeS7Lg5Raf44vhpJk0R result) {
        AppCacheScanner host = this.host;
        // Success passes the result's payload together with the same loadTag.
        host.onLoadSucceeded.invoke(host, result.da21XNSEkg5c, host.loadTag);
    }

    @Override
    public final void onCancel() {
        AppCacheScanner host = this.host;
        host.onLoadFailed.invoke(host, host.loadTag);
    }

    /**
     * Start needs no handling; only the outcome of a request is reported.
     */
    @Override
    public final void onStart() {
    }
}
