/*
 * Stand-in for a TradPlus banner view: a load becomes ready on the main thread unless the ad-unit
 * id is empty, and showing it puts the plain "Ad" block in it (see TradPlusSdk.java).
 */
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.PlainAd;

public final class TPBanner extends FrameLayout {
    private boolean ready;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
    }

    public void closeAutoShow() {
    }

    public void loadAd(String adUnitId) {
        PlainAd.answer(adUnitId, () -> ready = true, () -> ready = false);
    }

    public void showAd() {
        if (ready && getChildCount() == 0) {
            addView(PlainAd.block(getContext()));
        }
    }

    public void onDestroy() {
        ready = false;
        removeAllViews();
    }
}
