/*
 * Stand-in for an AppLovin MAX interstitial (see StandIn.java).
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.StandIn;
import com.applovin.sdk.AppLovinSdk;

public final class MaxInterstitialAd extends StandIn.FullScreenAd {
    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    public void setListener(MaxAdListener listener) {
        listen(listener);
    }

    public void showAd(Activity activity) {
        showLoaded();
    }
}
