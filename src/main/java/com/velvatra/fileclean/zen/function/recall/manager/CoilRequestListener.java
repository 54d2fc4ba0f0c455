package com.velvatra.fileclean.zen.function.recall.manager;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

/**
 * Coil 请求回调，转交给宿主的回调函数
 */
public final class CoilRequestListener implements ImageRequest.Listener {
    public final NotificationParams host;

    public CoilRequestListener(NotificationParams host) {
        this.host = host;
    }

    /**
     * Failure and cancellation both go to onLoadFailed with the host's launch counter (its key).
     */
    @Override
    public final void onError(ImageRequest request, ErrorResult result) {
        NotificationParams host = this.host;
        host.getOnLoadFailed().invoke(host, host.getLaunchCounter());
    }

    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        NotificationParams host = this.host;
        // Success passes the result's payload together with the same counter.
        host.getOnLoadSucceeded().invoke(host, result.getDrawable(), host.getLaunchCounter());
    }

    @Override
    public final void onCancel(ImageRequest request) {
        NotificationParams host = this.host;
        host.getOnLoadFailed().invoke(host, host.getLaunchCounter());
    }

    /**
     * Start needs no handling; only the outcome of a request is reported.
     */
    @Override
    public final void onStart(ImageRequest request) {
    }
}
