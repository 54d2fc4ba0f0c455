/*
 * Forwards MAX banner view callbacks to an AppLovinBannerAd. Load success and failure drive its
 * load result, while clicks and display failures go out through its bidCallbackHolder. Display,
 * hide, collapse and expand events are ignored.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class BannerAdListener implements MaxAdViewAdListener {

    public final AppLovinBannerAd bannerAd;

    public BannerAdListener(AppLovinBannerAd banner) {
        this.bannerAd = banner;
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        bannerAd.onLoadFailed(error.getCode(), error.getMessage());
    }

    @Override
    public final void onAdClicked(final MaxAd ad) {
        bannerAd.bidCallbackHolder.postError(null);
    }

    @Override
    public final void onAdLoaded(final MaxAd maxAd) {
        // The ad is stored and bound before any bid. With client RTB the revenue is scaled by
        // 100000 and truncated, so 0.25 becomes 25000. dispatchLoaded runs last in either case.
        AppLovinBannerAd banner = bannerAd;
        banner.adInfo = maxAd;
        banner.bindAd(maxAd);
        if (banner.bannerParams.appLovinClientRTB) {
            banner.requestBid((int) (banner.adInfo.getRevenue() * 100000));
        }
        banner.dispatchLoaded();
    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) {
        // ignore
    }

    @Override
    public final void onAdHidden(final MaxAd ad) {
        // ignore
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        bannerAd.bidCallbackHolder.postDismiss();
    }

    @Override
    public final void onAdCollapsed(final MaxAd ad) {
        // ignore
    }

    @Override
    public final void onAdExpanded(final MaxAd ad) {
        // ignore
    }
}
