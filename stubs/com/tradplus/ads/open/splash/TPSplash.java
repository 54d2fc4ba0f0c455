/*
 * Stand-in for a TradPlus splash ad: a load becomes ready on the main thread unless the ad-unit id
 * is empty; nothing is reported (see TradPlusSdk.java).
 */
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.ViewGroup;

import adstandin.PlainAd;

public final class TPSplash {
    private final String adUnitId;
    private boolean ready;

    public TPSplash(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(SplashAdListener listener) {
    }

    public void loadAd(ViewGroup container) {
        PlainAd.answer(adUnitId, () -> ready = true, () -> ready = false);
    }

    public void showAd(ViewGroup container) {
        ready = false;
    }

    public void onDestroy() {
        ready = false;
    }
}
