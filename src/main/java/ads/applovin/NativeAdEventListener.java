/*
 * Relays AppLovin native ad events to an AppLovinNativeExpressAd. Clicks go to its bid callback
 * holder, failures go to onLoadFailed with the error code and message, and a successful load
 * stores, binds and announces the ad.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class NativeAdEventListener extends MaxNativeAdListener {
    public final AppLovinNativeExpressAd owner;

    public NativeAdEventListener(AppLovinNativeExpressAd appLovinNativeExpressAd) {
        this.owner = appLovinNativeExpressAd;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        super.onNativeAdClicked(maxAd);
        this.owner.bidCallbackHolder.postError(null);
    }

    @Override
    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
        super.onNativeAdLoadFailed(str, maxError);
        this.owner.onLoadFailed(maxError.getCode(), maxError.getMessage());
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        AppLovinNativeExpressAd appLovinNativeExpressAd = this.owner;
        appLovinNativeExpressAd.nativeAdView = maxNativeAdView;
        appLovinNativeExpressAd.ad = maxAd;
        appLovinNativeExpressAd.bindAd(maxAd);
        // For client-side RTB, revenue is scaled by 100000 and truncated to an int before bidding.
        // For example, 0.0025 becomes 250.
        if (appLovinNativeExpressAd.nativeExpressParams.appLovinClientRTB) {
            appLovinNativeExpressAd.requestBid((int) (maxAd.getRevenue() * 100000.0d));
        }
        // The view, ad and binding are all set before this call, so anything reacting to the load
        // sees a bound ad.
        appLovinNativeExpressAd.dispatchLoaded();
    }
}
