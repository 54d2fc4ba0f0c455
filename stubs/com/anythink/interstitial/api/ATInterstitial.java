/*
 * Stand-in for a TopOn (AnyThink) interstitial: a load becomes ready on the main thread unless the
 * placement id is empty; nothing is reported (see ATSDK.java).
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import adstandin.PlainAd;

public final class ATInterstitial {
    private final String placementId;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
    }

    public void load() {
        PlainAd.answer(placementId, () -> ready = true, () -> ready = false);
    }

    public void show(Activity activity) {
        ready = false;
    }
}
