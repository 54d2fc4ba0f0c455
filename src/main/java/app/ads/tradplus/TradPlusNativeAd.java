/*
 * Wraps a TradPlus native ad that is rendered into a FrameLayout owned by this object. The
 * constructor creates the container and the TPNative and starts loading, but nothing is drawn
 * until the container first attaches to a window. At that point the ad is rendered once with the
 * list-item layout. The container is handed out from getView or through a cached fragment from
 * getFragment, depending on the hidden flag set in loadInternal. release destroys the TPNative but
 * keeps the container.
 */
package app.ads.tradplus;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.bumptech.glide.load.data.AdsLoadRequest;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.velvatra.fileclean.zen.R;
import com.tradplus.ads.open.nativead.TPNative;

import java.util.UUID;

import adsapi.AdHolder;
import adsapi.FragmentAd;
import ads.core.AdViewFragment;

public final class TradPlusNativeAd extends TradPlusBaseAd implements AdHolder, FragmentAd, View.OnAttachStateChangeListener {
    public final TPNative nativeAd;
    public final FrameLayout container;
    // When set, the ad is served through getFragment() instead of getView()
    public boolean hidden = false;
    public boolean shown = false;
    public AdViewFragment fragmentCache;

    public TradPlusNativeAd(Application context, UUID id, UniAdsProto.AdsPage adsPage, UniAdsProto.AdsPlacement placement, int shareIndex, FY77DjfpqUBr7omKlLEswVukf8 refreshHandler, long loadTime) {
        super(context, id, adsPage, placement);

        TradPlusNativeListener TradPlusNativeListener = new TradPlusNativeListener(this);
        UniAdsProto.NativeExpressParams nativeExpress = placement.getNativeExpress();
        // Missing native params are replaced with defaults so the RTB flag read below does not hit
        // null.
        if (nativeExpress == null) {
            nativeExpress = new UniAdsProto.NativeExpressParams();
        }
        if (nativeExpress.tradPlusNativeExpressParams == null) {
            nativeExpress.tradPlusNativeExpressParams = new UniAdsProto.TradPlusNativeExpressParams();
        }
        String tradPlusAdUnitId = placement.base.placementId;
        // The refresh handler runs only when client-side RTB is enabled, and it runs before the ad
        // starts loading.
        if (nativeExpress.tradPlusNativeExpressParams.tradPlusClientRTB) {
            refreshHandler.gsR1Q2NGht();
        }
        // The container is created before loading, so getView and getFragment can return it even
        // while the ad is still loading.
        container = new FrameLayout(context);
        nativeAd = new TPNative(context, tradPlusAdUnitId);
        nativeAd.setAdListener(TradPlusNativeListener);
        // This call only loads the ad. Rendering into the container waits for showAd in
        // onViewAttachedToWindow.
        nativeAd.loadAd();
    }


    @Override
    public final void onAdReady() {
    }

    @Override
    public final View getView() {
        View view = null;
        if (!hidden) {
            view = container;
            if (view == null) {
                view = new FrameLayout(context);
            } else {
                // Registering for attach events is what triggers rendering. Without it, showAd
                // would never be called from this class.
                view.addOnAttachStateChangeListener(this);
            }
        }
        return view;
    }

    @Override
    public final void release() {
        super.release();
        // Only the TPNative is destroyed here. The container stays in place, and any parent that
        // holds it keeps it.
        if (nativeAd!=null) {
            nativeAd.onDestroy();
        }
    }

    @Override
    public final UniAds.AdsType getAdsType() {
        return UniAds.AdsType.NATIVE_EXPRESS;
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
        // The shown flag makes the ad render into the container only on the first attach, so
        // reattaching does not call showAd again.
        if (!shown) {
            shown = true;
            nativeAd.showAd(container, R.layout.tp_native_ad_list_item);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {

    }

    @Override
    public final Fragment getFragment() {
        if (hidden) {
            // The fragment is created once around the same container and registered for attach
            // events, so later calls return the cached instance.
            if (fragmentCache == null) {
                View view = container;
                if (view == null) {
                    view = new FrameLayout(context);
                } else {
                    view.addOnAttachStateChangeListener(this);
                }
                fragmentCache = AdViewFragment.create(view);
            }
            return fragmentCache;
        } else {
            return null;
        }
    }
}
