/*
 * Stand-in for a Google Mobile Ads interstitial (see StandIn.java).
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandIn;

import adstandin.PlainAd;

public final class InterstitialAd extends StandIn.FullScreenAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        PlainAd.answer(adUnitId, () -> callback.onAdLoaded(new InterstitialAd()),
                () -> callback.onAdFailedToLoad(StandIn.noFill()));
    }

    public void show(Activity activity) {
        showThen(null);
    }
}
