/*
 * Stand-in for a Google Mobile Ads app-open ad (see StandIn.java).
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;

import adstandin.PlainAd;

public final class AppOpenAd extends StandIn.FullScreenAd {
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        PlainAd.answer(adUnitId, () -> callback.onAdLoaded(new AppOpenAd()),
                () -> callback.onAdFailedToLoad(StandIn.noFill()));
    }

    public void show(Activity activity) {
        showThen(null);
    }
}
