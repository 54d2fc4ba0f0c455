/*
 * Stand-in for the AppLovin MAX native-ad loader (see StandIn.java): a load answers on the main
 * thread with a native view holding the plain "Ad" block, or fails for an empty ad-unit id. The
 * block reports its revenue (none) when first shown and a click on each tap.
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
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        loadAd(new MaxNativeAdView(null, context));
    }

    public void loadAd(MaxNativeAdView view) {
        PlainAd.answer(adUnitId, () -> {
            MaxAd ad = new StandIn.Ad(adUnitId, MaxAdFormat.NATIVE);
            view.fill(() -> {
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            }, () -> {
                if (listener != null) listener.onNativeAdClicked(ad);
            });
            if (listener != null) listener.onNativeAdLoaded(view, ad);
        }, () -> {
            if (listener != null) listener.onNativeAdLoadFailed(adUnitId, new StandIn.Error());
        });
    }

    public void destroy(MaxAd ad) {
        listener = null;
        revenueListener = null;
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
