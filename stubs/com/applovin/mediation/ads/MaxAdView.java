/*
 * Stand-in for an AppLovin MAX banner view (see StandIn.java): once loaded it holds the plain
 * "Ad" block, which reports its revenue (none) when first shown and a click on each tap.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.StandIn;
import com.applovin.sdk.AppLovinSdk;

import adstandin.PlainAd;

public final class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        PlainAd.answer(adUnitId, () -> {
            MaxAd ad = new StandIn.Ad(adUnitId, MaxAdFormat.BANNER);
            removeAllViews();
            addView(PlainAd.block(getContext(), () -> {
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            }, () -> {
                if (listener != null) listener.onAdClicked(ad);
            }));
            if (listener != null) listener.onAdLoaded(ad);
        }, () -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, new StandIn.Error());
        });
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        removeAllViews();
    }
}
