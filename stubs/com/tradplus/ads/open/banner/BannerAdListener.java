/*
 * Stand-in for the TradPlus banner listener. The app's implementation declares no callbacks, and
 * no code of the app handles one, so it declares none (see TradPlusSdk.java).
 */
package com.tradplus.ads.open.banner;

public abstract class BannerAdListener {
}
