/*
 * Stand-in for a TradPlus splash ad. Its listener declares no callbacks, so there is nothing to
 * tell the app of a load or a show, and it keeps no state (see TradPlusSdk.java).
 */
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.ViewGroup;

public final class TPSplash {
    public TPSplash(Context context, String adUnitId) {
    }

    public void setAdListener(SplashAdListener listener) {
    }

    public void loadAd(ViewGroup container) {
    }

    public void showAd(ViewGroup container) {
    }

    public void onDestroy() {
    }
}
