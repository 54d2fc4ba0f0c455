/*
 * Stand-in for an AppLovin MAX app-open ad (see StandIn.java).
 */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.StandIn;
import com.applovin.sdk.AppLovinSdk;

public final class MaxAppOpenAd extends StandIn.FullScreenAd {
    public MaxAppOpenAd(String adUnitId, AppLovinSdk sdk) {
        super(adUnitId, MaxAdFormat.APP_OPEN);
    }

    public void setListener(MaxAdListener listener) {
        listen(listener);
    }

    public void showAd() {
        showLoaded();
    }
}
