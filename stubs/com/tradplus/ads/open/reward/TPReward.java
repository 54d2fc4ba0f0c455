/*
 * Stand-in for a TradPlus rewarded ad. Its listener declares no callbacks, so there is nothing to
 * tell the app of a load or a show, and it keeps no state (see TradPlusSdk.java).
 */
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

public final class TPReward {
    public TPReward(Context context, String adUnitId) {
    }

    public void setAdListener(RewardAdListener listener) {
    }

    public void loadAd() {
    }

    public void showAd(Activity activity, String sceneId) {
    }

    public void onDestroy() {
    }
}
