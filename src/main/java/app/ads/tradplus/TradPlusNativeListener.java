/*
 * Ties a TradPlus native listener to its TradPlusNativeAd, kept in a final field; no callbacks are
 * overridden.
 */
package app.ads.tradplus;

import com.tradplus.ads.open.nativead.NativeAdListener;

public final class TradPlusNativeListener extends NativeAdListener {

    public final TradPlusNativeAd nativeAd;

    public TradPlusNativeListener(TradPlusNativeAd tradPlusNativeAd) {
        this.nativeAd = tradPlusNativeAd;
    }
}
