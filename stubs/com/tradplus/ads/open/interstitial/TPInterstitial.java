/*
 * Stand-in for a TradPlus interstitial. Its listener declares no callbacks, so there is nothing to
 * tell the app of a load or a show, and it keeps no state (see TradPlusSdk.java).
 */
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

public final class TPInterstitial {
    public TPInterstitial(Context context, String adUnitId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public void showAd(Activity activity, String sceneId) {
    }

    public void onDestroy() {
    }
}
