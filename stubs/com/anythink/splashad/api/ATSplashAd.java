/*
 * Stand-in for a TopOn (AnyThink) splash ad: a load becomes ready on the main thread unless the
 * placement id is empty (see ATSDK.java).
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

import adstandin.PlainAd;

public final class ATSplashAd {
    private final String placementId;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int timeoutMs, String extra) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenario) {
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setAdListener(ATSplashExListener listener) {
    }

    public void loadAd() {
        PlainAd.answer(placementId, () -> ready = true, () -> ready = false);
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
    }
}
