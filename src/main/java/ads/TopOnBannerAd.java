/*
 * Banner express ad that creates a TopOn banner view for the placement and starts loading it
 * inside the constructor. loadInternal copies a flag from the request into hidden. That flag picks
 * the display path: getFragment serves the banner wrapped in one cached AdViewFragment, while
 * getView returns it directly, and the unused accessor returns null. release clears the listener
 * and destroys the banner view.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.anythink.banner.api.ATBannerView;
import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.bumptech.glide.load.data.AdsLoadRequest;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import adsapi.AdHolder;
import adsapi.FragmentAd;
import ads.core.AdViewFragment;

import java.util.UUID;

public final class TopOnBannerAd extends AbstractTopOnAd implements AdHolder, FragmentAd {

    public ATBannerView bannerView;
    public AdViewFragment fragment;
    public boolean hidden = false;

    public TopOnBannerAd(
            Application context,
            Activity activity,
            UUID requestId,
            UniAdsProto.AdsPage adsPage,
            UniAdsProto.AdsPlacement adsPlacement,
            int retryTimes,
            FY77DjfpqUBr7omKlLEswVukf8 refreshHandler,
            long refreshDelay) {
        super(context, requestId, adsPage, adsPlacement);

        final BannerExListener bannerExListener = new BannerExListener(this);

        hidden = false;
        final String placementId = adsPlacement.base.placementId;

        UniAdsProto.BannerExpressParams bannerExpressParams = adsPlacement.getBannerExpress();
        // Missing banner params are replaced with empty defaults, so the RTB flag reads as false
        // instead of failing on null.
        if (bannerExpressParams == null) bannerExpressParams = new UniAdsProto.BannerExpressParams();
        if (bannerExpressParams.topOnBannerParams == null) bannerExpressParams.topOnBannerParams = new UniAdsProto.TopOnBannerParams();
        // The refresh handler is touched only when client RTB is on, so refreshHandler must be
        // non-null in that case.
        if (bannerExpressParams.topOnBannerParams.topOnClientRTB) refreshHandler.gsR1Q2NGht();

        bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(placementId);
        bannerView.setBannerAdListener(bannerExListener);
        // Loading begins at once; results arrive through the BannerExListener bound to this ad.
        bannerView.loadAd();
    }

    @Override
    public final void release() {
        super.release();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public final void onAdReady() {
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final UniAds.AdsType getAdsType() {
        return UniAds.AdsType.BANNER_EXPRESS;
    }

    @Override
    public final void loadInternal(final AdsLoadRequest adRequest) {
        hidden = adRequest.OwwNsumgeJ();
    }

    @Override
    public final Fragment getFragment() {
        if (hidden) {
            if (fragment == null) {
                // After release bannerView is null, so an empty FrameLayout takes its place; the
                // first fragment built is reused on later calls.
                View view = bannerView == null ? new FrameLayout(context) : bannerView;
                fragment = AdViewFragment.create(view);
            }
            return fragment;
        }
        return null;
    }

    @Override
    public final View getView() {
        // Each call made while bannerView is null returns a new empty FrameLayout rather than a
        // cached one.
        return hidden ? null : (bannerView == null ? new FrameLayout(context) : bannerView);
    }
}
