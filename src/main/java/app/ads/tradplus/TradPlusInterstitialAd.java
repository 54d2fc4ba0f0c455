/*
 * One TradPlus full-screen ad that is either an interstitial or, when the placement's appOpenAds
 * flag is set, a splash ad drawn over the activity's decor view. The constructor picks the params
 * block that matches the requested adsType, creates the chosen SDK object and starts its load at
 * once. show later displays whichever object exists, and release destroys it. useSplash is set
 * once in the constructor and decides which of interstitialAd and splashAd is ever non-null.
 */
package app.ads.tradplus;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.splash.TPSplash;

import java.util.UUID;

import adsapi.FullScreenAd;
import ads.core.AdInstance;

public final class TradPlusInterstitialAd
        extends TradPlusBaseAd
        implements FullScreenAd {

    public final UniAds.AdsType adsType;
    public TPInterstitial interstitialAd;
    public TPSplash splashAd;
    public boolean tradPlusClientRtb;
    public boolean useSplash;

    public TradPlusInterstitialAd(
            ContextWrapper contextWrapper,
            UniAds.AdsType adsType,
            UUID uuid,
            UniAdsProto.AdsPage adsPage,
            UniAdsProto.AdsPlacement adsPlacement,
            int i,
            com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 messageDispatchHandler,
            long j) {
        super(contextWrapper, uuid, adsPage, adsPlacement);
        useSplash = false;
        UniAds.AdsType interstitialAdsType = UniAds.AdsType.INTERSTITIAL_EXPRESS;
        tradPlusClientRtb = false;
        // Both listeners are created, but only the one matching useSplash is attached below.
        TradPlusSplashListener splashListener = new TradPlusSplashListener(this);
        TradPlusInterstitialListener interstitialListener = new TradPlusInterstitialListener(this);
        this.adsType = adsType;
        String adUnitId;
        // Only INTERSTITIAL_EXPRESS reads the interstitial block; every other type passed in reads
        // the ext interstitial block.
        if (adsType == interstitialAdsType) {
            var interstitialExpress = adsPlacement.getInterstitialExpress();
            if (interstitialExpress == null) {
                interstitialExpress = new UniAdsProto.InterstitialExpressParams();
            }

            // When the params object came from the placement, a missing TradPlus block is stored
            // into it, so later reads of that placement see the same object.
            if (interstitialExpress.tradPlusParams == null) {
                interstitialExpress.tradPlusParams = new UniAdsProto.TradPlusInterstitialParams();
            }

            var tradPlusParams = interstitialExpress.tradPlusParams;
            useSplash = tradPlusParams.appOpenAds;
            tradPlusClientRtb = tradPlusParams.tradPlusClientRTB;
        } else {
            var extInterstitialExpress = adsPlacement.getExtInterstitialExpress();
            if (extInterstitialExpress == null) {
                extInterstitialExpress = new UniAdsProto.ExtInterstitialExpressParams();
            }

            if (extInterstitialExpress.tradPlusParams == null) {
                extInterstitialExpress.tradPlusParams = new UniAdsProto.TradPlusInterstitialParams();
            }

            var tradPlusParams = extInterstitialExpress.tradPlusParams;
            useSplash = tradPlusParams.appOpenAds;
            tradPlusClientRtb = tradPlusParams.tradPlusClientRTB;
        }

        // The placement id serves directly as the TradPlus ad unit id for both splash and
        // interstitial.
        adUnitId = adsPlacement.base.placementId;

        if (tradPlusClientRtb) {
            messageDispatchHandler.gsR1Q2NGht();
        }
        if (useSplash) {
            splashAd = new TPSplash(contextWrapper, adUnitId);
            splashAd.setAdListener(splashListener);
            splashAd.loadAd(null);
        } else {
            interstitialAd = new TPInterstitial(contextWrapper, adUnitId);
            interstitialAd.setAdListener(interstitialListener);
            interstitialAd.loadAd();
        }
    }

    @Override
    public final void loadInternal(com.bumptech.glide.load.data.AdsLoadRequest adRequest) {

    }

    @Override
    public final void onAdShown() {

    }

    @Override
    public final void onAdReady() {

    }

    /**
     * Clears the listener first, then destroys and nulls whichever SDK object exists, so a second
     * release or a later show does nothing.
     */
    @Override
    public final void release() {
        super.release();
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
            interstitialAd = null;
        }
        if (splashAd != null) {
            splashAd.onDestroy();
            splashAd = null;
        }
    }

    @Override
    public final void show(
            Activity activity) {
        // Does nothing if release has already run, since the SDK object is then null.
        if (useSplash) {
            if (splashAd != null) {
                // The TradPlus global context is pointed at the showing activity before the splash
                // is added to its decor view.
                GlobalTradPlus.getInstance().refreshContext(activity);
                splashAd.showAd((ViewGroup) activity.getWindow().getDecorView());
            }
        } else if (interstitialAd != null) {
            AdInstance.resumeIronSource(activity);
            interstitialAd.showAd(activity, "");
        }
    }

    @Override
    public final UniAds.AdsType getAdsType() {
        return adsType;
    }

}
