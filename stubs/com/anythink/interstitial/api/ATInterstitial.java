/*
 * Stand-in for a TopOn (AnyThink) interstitial. Its listener declares no callbacks, so there is
 * nothing to tell the app of a load or a show, and it keeps no state (see ATSDK.java).
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

public final class ATInterstitial {
    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialExListener listener) {
    }

    public void load() {
    }

    public void show(Activity activity) {
    }
}
