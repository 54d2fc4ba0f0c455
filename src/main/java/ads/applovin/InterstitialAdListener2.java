/*
 * Relays MAX interstitial callbacks and paid revenue to the wrapped ad. Every event except
 * onAdRevenuePaid casts the ad to AppLovinFullscreenAd, while onAdRevenuePaid uses the
 * BaseAppLovinAd fields directly. A load stores and binds the ad and may request a client bid
 * before dispatchLoaded, and a display posts show. Hiding and display failure both post dismiss
 * and then release the ad, and a click posts an error with a null payload.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.zenralix.uniads.proto.nano.UniAdsProto;

public final class InterstitialAdListener2 implements MaxAdRevenueListener, MaxAdListener {

    public final BaseAppLovinAd interstitialAd;

    public InterstitialAdListener2(BaseAppLovinAd baseAd) {
        this.interstitialAd = baseAd;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        ((AppLovinFullscreenAd) interstitialAd).bidCallbackHolder.postError(null);
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Follows the same sequence as onAdHidden: a failed display is reported as a dismiss, and
        // release follows the post.
        BaseAppLovinAd interstitialAd = this.interstitialAd;
        ((AppLovinFullscreenAd) interstitialAd).bidCallbackHolder.postDismiss();
        ((AppLovinFullscreenAd) interstitialAd).release();
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        ((AppLovinFullscreenAd) interstitialAd).bidCallbackHolder.postShow();
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        BaseAppLovinAd interstitialAd = this.interstitialAd;
        ((AppLovinFullscreenAd) interstitialAd).bidCallbackHolder.postDismiss();
        ((AppLovinFullscreenAd) interstitialAd).release();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        error.getMessage();
        ((AppLovinFullscreenAd) interstitialAd).onLoadFailed(error.getCode(), error.getMessage());
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // This cast throws ClassCastException if the wrapped ad is not an AppLovinFullscreenAd.
        AppLovinFullscreenAd fullscreenAd = (AppLovinFullscreenAd) interstitialAd;
        fullscreenAd.maxAd = maxAd;
        fullscreenAd.bindAd(maxAd);
        // adParams must be UniAdsProto.AppLovinInterstitialParams here. Revenue is scaled by
        // 100000 and truncated, so 0.5 becomes 50000.
        if (((UniAdsProto.AppLovinInterstitialParams) fullscreenAd.adParams).appLovinClientRTB) {
            fullscreenAd.requestBid((int) (fullscreenAd.maxAd.getRevenue() * 100000));
        }
        fullscreenAd.dispatchLoaded();
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        BaseAppLovinAd interstitialAd = this.interstitialAd;
        // The paid ad is bound again before priceInfo is posted through postBid, so for each
        // revenue callback the post follows the bind.
        interstitialAd.bindAd(ad);
        interstitialAd.bidCallbackHolder.postBid(interstitialAd.priceInfo);
    }
}
