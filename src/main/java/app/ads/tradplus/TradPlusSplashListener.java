/*
 * Holds a TradPlusInterstitialAd rather than a splash type, because that class also drives
 * TPSplash when useSplash is set.
 */
package app.ads.tradplus;

import com.tradplus.ads.open.splash.SplashAdListener;

public final class TradPlusSplashListener extends SplashAdListener {

    public final TradPlusInterstitialAd ad;

    public TradPlusSplashListener(TradPlusInterstitialAd interstitialAd) {
        this.ad = interstitialAd;
    }
}
