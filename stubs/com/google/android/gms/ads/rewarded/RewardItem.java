/*
 * Stand-in for the reward a Google Mobile Ads rewarded ad grants; the app reads nothing from it.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
