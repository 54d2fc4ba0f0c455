package com.zenralix.uniads;

/**
 * UniAds' TradPlus adapter: the TradPlus SDK version it is built against, which
 * TradPlusAdsProvider checks.
 */
public final class TradPlusAdapter {
    public static String getVersion() {
        return "9.5.0.1";
    }
}
