/*
 * Stand-in for the Google Mobile Ads reward listener (see rewarded/RewardedAd.java).
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
