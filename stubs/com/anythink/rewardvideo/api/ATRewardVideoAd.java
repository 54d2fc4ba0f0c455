/*
 * Stand-in for a TopOn (AnyThink) rewarded video: a load becomes ready on the main thread unless
 * the placement id is empty; nothing is reported (see ATSDK.java).
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import adstandin.PlainAd;

public final class ATRewardVideoAd {
    private final String placementId;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
    }

    public void load() {
        PlainAd.answer(placementId, () -> ready = true, () -> ready = false);
    }

    public void show(Activity activity) {
        ready = false;
    }
}
