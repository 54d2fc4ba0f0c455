/*
 * Stand-in for a TradPlus native ad: a load becomes ready on the main thread unless the ad-unit id
 * is empty, and showing it puts the plain "Ad" block in the given container (see TradPlusSdk.java).
 */
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.ViewGroup;

import adstandin.PlainAd;

public final class TPNative {
    private final String adUnitId;
    private boolean ready;

    public TPNative(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener listener) {
    }

    public void loadAd() {
        PlainAd.answer(adUnitId, () -> ready = true, () -> ready = false);
    }

    public void showAd(ViewGroup container, int layoutRes) {
        if (ready) {
            container.addView(PlainAd.block(container.getContext()));
        }
    }

    public void onDestroy() {
        ready = false;
    }
}
