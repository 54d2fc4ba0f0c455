/*
 * Stand-in for the TopOn (AnyThink) interstitial listener. The app's implementation declares no
 * callbacks, and no code of the app handles one, so it declares none (see ATSDK.java).
 */
package com.anythink.interstitial.api;

public interface ATInterstitialExListener {
}
