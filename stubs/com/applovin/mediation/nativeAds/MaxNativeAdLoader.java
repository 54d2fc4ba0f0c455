/*
 * Stand-in for the AppLovin MAX native-ad loader (see StandIn.java): a load answers on the main
 * thread with a native view holding the plain "Ad" block, or fails for an empty ad-unit id.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandIn;
import com.applovin.sdk.AppLovinSdk;

import adstandin.PlainAd;

public final class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        loadAd(new MaxNativeAdView(null, context));
    }

    public void loadAd(MaxNativeAdView view) {
        PlainAd.answer(adUnitId, () -> {
            view.fill();
            if (listener != null) listener.onNativeAdLoaded(view, new StandIn.Ad(adUnitId, MaxAdFormat.NATIVE));
        }, () -> {
            if (listener != null) listener.onNativeAdLoadFailed(adUnitId, new StandIn.Error());
        });
    }

    public void destroy(MaxAd ad) {
        listener = null;
    }
}
