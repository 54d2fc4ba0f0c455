/*
 * Stand-in for the TopOn (AnyThink) rewarded video listener. The app's implementation declares no
 * callbacks, and no code of the app handles one, so it declares none (see ATSDK.java).
 */
package com.anythink.rewardvideo.api;

public interface ATRewardVideoExListener {
}
