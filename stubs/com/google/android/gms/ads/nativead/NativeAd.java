/*
 * Stand-in for a Google Mobile Ads native ad: the plain ad, drawn by NativeAdView as the "Ad"
 * block (see AdLoader.java). Its first showing and each tap go to its loader's listener.
 */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    private final ResponseInfo responseInfo = new ResponseInfo();
    private AdListener listener;
    private boolean impressed;

    public NativeAd(AdListener listener) {
        this.listener = listener;
    }

    void impress() {
        if (!impressed && listener != null) {
            impressed = true;
            listener.onAdImpression();
        }
    }

    void click() {
        if (listener != null) listener.onAdClicked();
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public void destroy() {
        listener = null;
    }
}
