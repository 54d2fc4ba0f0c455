/*
 * Stand-in for the Google Mobile Ads native-ad view: given an ad, it shows the plain "Ad" block
 * over what it holds, which reports the ad's impression when first shown and a click on each tap.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.PlainAd;

public final class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        addView(PlainAd.block(getContext(), ad::impress, ad::click), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        removeAllViews();
    }
}
