/*
 * Stand-in for the TradPlus rewarded listener. The app's implementation declares no callbacks, and
 * no code of the app handles one, so it declares none (see TradPlusSdk.java).
 */
package com.tradplus.ads.open.reward;

public interface RewardAdListener {
}
