/*
 * Stand-in for a Google Mobile Ads rewarded ad (see StandIn.java): showing it grants the reward
 * between shown and dismissed.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandIn;

import adstandin.PlainAd;

public final class RewardedAd extends StandIn.FullScreenAd {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        PlainAd.answer(adUnitId, () -> callback.onAdLoaded(new RewardedAd()),
                () -> callback.onAdFailedToLoad(StandIn.noFill()));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showThen(() -> listener.onUserEarnedReward(new RewardItem() {
            public int getAmount() {
                return 1;
            }

            public String getType() {
                return "reward";
            }
        }));
    }
}
