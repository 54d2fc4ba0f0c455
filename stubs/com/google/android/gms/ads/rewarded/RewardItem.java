/*
 * Stand-in for the reward a Google Mobile Ads rewarded ad grants (see RewardedAd.java); the app's
 * AppLovin-adapter code implements it.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
