/*
 * Wraps a TradPlus banner so the ad framework can show it. The constructor builds the TPBanner,
 * attaches a listener, stops it from showing itself and starts loading it with the placement id.
 * The loaded banner is handed out either as a plain view from getView or wrapped in a cached
 * fragment from getFragment, depending on the hidden flag that loadInternal sets from the load
 * request. The first time the banner attaches to a window, show and bid events are posted once.
 * After release, createBannerView falls back to an empty FrameLayout.
 */
package app.ads.tradplus;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.bumptech.glide.load.data.AdsLoadRequest;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.tradplus.ads.open.banner.TPBanner;

import java.util.UUID;

import adsapi.AdHolder;
import adsapi.FragmentAd;
import ads.core.AdViewFragment;

public final class TradPlusBannerAd extends TradPlusBaseAd implements AdHolder, FragmentAd, View.OnAttachStateChangeListener {
    public TPBanner banner;
    // When set, the ad is served through getFragment() instead of getView()
    public boolean hidden = false;
    public boolean shown = false;
    public AdViewFragment fragmentCache;

    public TradPlusBannerAd(ContextWrapper context, UUID id, UniAdsProto.AdsPage adsPage, UniAdsProto.AdsPlacement placement, int shareIndex, FY77DjfpqUBr7omKlLEswVukf8 refreshHandler, long loadTime) {
        super(context, id, adsPage, placement);
        TradPlusBannerListener tpBannerAdViewListener = new TradPlusBannerListener(this);
        UniAdsProto.BannerExpressParams bannerExpress = placement.getBannerExpress();
        // A placement may carry no banner params, so defaults are created here to keep the nested
        // field reads below from hitting null.
        if (bannerExpress==null)
            bannerExpress = new UniAdsProto.BannerExpressParams();
        if (bannerExpress.tradPlusBannerParams==null)
            bannerExpress.tradPlusBannerParams = new UniAdsProto.TradPlusBannerParams();
        String tradPlusAdUnitId = placement.base.placementId;
        // The refresh handler is called only when client-side RTB is enabled for this placement,
        // and always before loading starts.
        if(bannerExpress.tradPlusBannerParams.tradPlusClientRTB)
            refreshHandler.gsR1Q2NGht();
        banner = new TPBanner(context);
        banner.setAdListener(tpBannerAdViewListener);
        // Auto show is turned off, so the banner only displays when createBannerView calls showAd.
        banner.closeAutoShow();
        banner.loadAd(tradPlusAdUnitId);
    }

    @Override
    public final void onAdReady() {
    }

    @Override
    public final View getView() {
        return hidden ? null : createBannerView();
    }

    @Override
    public final void release() {
        super.release();
        // The null check makes release safe to call twice, and nulling the field routes later
        // createBannerView calls to the empty-frame branch.
        if (banner!=null) {
            banner.onDestroy();
            banner = null;
        }
    }

    public final View createBannerView() {
        if (banner==null) {
            return new FrameLayout(context);
        } else {
            // Each call shows the banner and registers this object for attach events, which is
            // what leads to onViewAttachedToWindow posting the show event.
            banner.showAd();
            banner.addOnAttachStateChangeListener(this);
        }
        return banner;
    }

    @Override
    public final UniAds.AdsType getAdsType() {
        return UniAds.AdsType.BANNER_EXPRESS;
    }

    @Override
    public final void onAdShown() {

    }

    @Override
    public final void loadInternal(AdsLoadRequest adRequest) {
        hidden = adRequest.OwwNsumgeJ();
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // The shown flag limits the show and bid events to one pair per ad, even if the view is
        // detached and attached again.
        if(!shown) {
            shown = true;
            eventHandler.postShow();
            eventHandler.postBid(priceInfo);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final Fragment getFragment() {
        if (hidden) {
            if (fragmentCache == null) {
                // The fragment is built once and reused, so createBannerView and its showAd call
                // run only once through this path.
                fragmentCache = AdViewFragment.create(createBannerView());
            }
            return fragmentCache;
        } else {
            return null;
        }
    }
}
