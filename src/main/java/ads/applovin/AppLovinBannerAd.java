/*
 * Wraps an AppLovin MaxAdView as a banner ad that starts loading as soon as it is constructed,
 * using the placement's AppLovin banner params or defaults. The hidden flag, set by loadInternal,
 * chooses how the banner is handed out: getView returns a lazily built FrameLayout container,
 * while getFragment wraps that same container in a fragment. The first time the container is
 * attached to a window, the bid callback holder is told the ad was shown. Calling release detaches
 * that holder's listener and destroys the view.
 */
package ads.applovin;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import adsapi.AdHolder;
import adsapi.FragmentAd;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.UUID;

public final class AppLovinBannerAd extends BaseAppLovinAd implements AdHolder, FragmentAd, View.OnAttachStateChangeListener {
    public MaxAd adInfo;
    public MaxAdView adView;
    public FrameLayout adContainer;
    // When set, the banner is served as a fragment instead of a plain view
    public boolean hidden = false;
    public boolean attached = false;

    public final UniAdsProto.AppLovinBannerParams bannerParams;
    public AppLovinBannerFragment bannerFragment;

    /**
     * Loading starts here rather than in loadInternal. The view is created, wired to its listeners
     * and asked to load before the constructor returns.
     */
    public AppLovinBannerAd(ContextWrapper contextWrapper, AppLovinSdk appLovinSdk, UUID uuid, UniAdsProto.AdsPage adsPage, UniAdsProto.AdsPlacement placement, int i, com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 messageDispatchHandler, long j) {
        super(contextWrapper, uuid, adsPage, placement, i, messageDispatchHandler, j);
        BannerAdListener bannerAdListener = new BannerAdListener(this);

        String placementId = placement.base.placementId;
        // Fall back to default banner params when the placement has none
        UniAdsProto.BannerExpressParams bannerExpressParams = placement.getBannerExpress();
        // These two checks cover both missing cases: no banner-express params at all, or params
        // without the AppLovin part. Either way, bannerParams is never null afterwards.
        if (bannerExpressParams == null) {
            bannerExpressParams = new UniAdsProto.BannerExpressParams();
            bannerExpressParams.appLovinBannerParams = new UniAdsProto.AppLovinBannerParams();
        }
        if (bannerExpressParams.appLovinBannerParams == null) {
            bannerExpressParams.appLovinBannerParams = new UniAdsProto.AppLovinBannerParams();
        }
        this.bannerParams = bannerExpressParams.appLovinBannerParams;
        // The dispatch handler is called only when client-side RTB is enabled for this placement.
        if (this.bannerParams.appLovinClientRTB) {
            messageDispatchHandler.gsR1Q2NGht();
        }

        this.adView = new MaxAdView(placementId, appLovinSdk, contextWrapper);
        this.adView.setRevenueListener(interstitialListener);
        this.adView.setListener(bannerAdListener);
        if (bannerParams.autoRefresh) {
            this.adView.startAutoRefresh();
        } else {
            // The extra parameter is set before stopAutoRefresh, so it already applies when
            // refresh is stopped.
            this.adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            this.adView.stopAutoRefresh();
        }
        this.adView.loadAd();
    }

    @Override
    public final View getView() {
        // Returns null in fragment mode. getView and getFragment split on hidden, so only one of
        // them ever yields a non-null result.
        if (hidden) {
            return null;
        }
        return getAdContainer();
    }

    @Override
    public final void release() {
        // The listener is cleared first so later bid callbacks no longer reach this ad. Nulling
        // adView makes a second release skip destroy.
        bidCallbackHolder.listener = null;
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public final UniAds.AdsType getAdsType() {
        return UniAds.AdsType.BANNER_EXPRESS;
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onAdReady() {

    }

    /**
     * The container is built once and cached. If adView is already null (after release), an empty
     * FrameLayout is cached and returned from then on.
     */
    public final View getAdContainer() {
        if (this.adContainer == null) {
            Context context = this.context;
            this.adContainer = new FrameLayout(context);
            if (this.adView != null) {
                // Width -1 is MATCH_PARENT, so the banner spans the container. Height is adInfo's
                // size height passed through dpToPx, so adInfo must be set before the first build
                // while adView exists.
                this.adContainer.addView(this.adView, new FrameLayout.LayoutParams(-1, com.bumptech.glide.AppHelpers.dpToPx(adInfo.getSize().getHeight(), context)));
                // The attach listener is registered only when the ad view was added, so an empty
                // container never reports a show.
                this.adContainer.addOnAttachStateChangeListener(this);
            }
        }
        return this.adContainer;
    }

    @Override
    public final void loadInternal(com.bumptech.glide.load.data.AdsLoadRequest options) {
        // This must run before getView or getFragment, since both branch on hidden.
        hidden = options.OwwNsumgeJ();
    }

    /**
     * The fragment is created once and reused. It wraps the same container that getView would
     * return outside fragment mode.
     */
    @Override
    public final Fragment getFragment() {
        if (hidden) {
            if (this.bannerFragment == null) {
                View container = getAdContainer();
                MaxAdView adView = this.adView;
                AppLovinBannerFragment fragment = new AppLovinBannerFragment();
                if (!fragment.isAdded() && fragment.adView == null) {
                    fragment.adView = adView;
                }
                fragment.contentView = container;
                this.bannerFragment = fragment;
            }
            return this.bannerFragment;
        }
        return null;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // The flag makes postShow fire only on the first attach. Later detach and reattach cycles
        // report nothing, and the detach callback is empty.
        if (!this.attached) {
            this.attached = true;
            bidCallbackHolder.postShow();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {

    }
}
