/*
 * Stand-in for a TradPlus interstitial: a load becomes ready on the main thread unless the ad-unit
 * id is empty; nothing is reported (see TradPlusSdk.java).
 */
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import adstandin.PlainAd;

public final class TPInterstitial {
    private final String adUnitId;
    private boolean ready;

    public TPInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
        PlainAd.answer(adUnitId, () -> ready = true, () -> ready = false);
    }

    public void showAd(Activity activity, String sceneId) {
        ready = false;
    }

    public void onDestroy() {
        ready = false;
    }
}
