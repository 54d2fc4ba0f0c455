/*
 * Ties a TradPlus banner listener to its TradPlusBannerAd, kept in a final field; no callbacks are
 * overridden.
 */
package app.ads.tradplus;

import com.tradplus.ads.open.banner.BannerAdListener;

public final class TradPlusBannerListener extends BannerAdListener {

    public final TradPlusBannerAd ad;

    public TradPlusBannerListener(TradPlusBannerAd tradPlusBannerAd) {
        this.ad = tradPlusBannerAd;
    }

}
