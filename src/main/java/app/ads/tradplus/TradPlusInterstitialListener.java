/*
 * Holds the TradPlusInterstitialAd that created it, as the callback target that ad attaches to its
 * TPInterstitial.
 */
package app.ads.tradplus;

import com.tradplus.ads.open.interstitial.InterstitialAdListener;

public final class TradPlusInterstitialListener implements InterstitialAdListener {

    public final TradPlusInterstitialAd ad;

    public TradPlusInterstitialListener(TradPlusInterstitialAd ad) {
        this.ad = ad;
    }
}
