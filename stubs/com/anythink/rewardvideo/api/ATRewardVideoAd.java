/*
 * Stand-in for a TopOn (AnyThink) rewarded video. Its listener declares no callbacks, so there is
 * nothing to tell the app of a load or a show, and it keeps no state (see ATSDK.java).
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

public final class ATRewardVideoAd {
    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoExListener listener) {
    }

    public void load() {
    }

    public void show(Activity activity) {
    }
}
