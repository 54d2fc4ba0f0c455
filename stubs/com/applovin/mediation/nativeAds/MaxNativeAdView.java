/*
 * Stand-in for an AppLovin MAX native-ad view: the plain ad it shows is the "Ad" block, put in
 * when the ad loads (see MaxNativeAdLoader.java).
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.PlainAd;

public final class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
    }

    void fill(Runnable shown, Runnable clicked) {
        removeAllViews();
        addView(PlainAd.block(getContext(), shown, clicked));
    }
}
