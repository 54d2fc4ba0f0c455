/*
 * Builds an AppLovin MAX native ad and later hands it out either as a plain view or wrapped in a
 * cached fragment. The constructor fills in missing placement params and picks a template layout
 * for styles 3 and 4. It then starts the loader with a NativeAdEventListener bound to this object.
 * Attach and detach of the ad view drive show and dismiss events through the base class's
 * bidCallbackHolder. release tears down the loader and the loaded ad.
 */
package ads.applovin;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.bumptech.glide.load.data.AdsLoadRequest;
import com.velvatra.fileclean.zen.R;
import com.velvatra.fileclean.zen.function.ads.NativeLayoutResolver;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.HashMap;

import adsapi.AdHolder;
import adsapi.AdsRegistry;
import adsapi.FragmentAd;
import ads.core.AdViewFragment;

/**
 * Native express ad from AppLovin MAX. Loading starts in the constructor. A skipped ad is shown
 * through getFragment instead of getView.
 */
public final class AppLovinNativeExpressAd extends BaseAppLovinAd implements AdHolder, FragmentAd, View.OnAttachStateChangeListener {

    /**
     * Never null after construction, because the constructor creates empty params when the
     * placement lacks them.
     */
    public final UniAdsProto.AppLovinNativeExpressParams nativeExpressParams;
    public AdViewFragment adFragment;
    /**
     * Set from the load request in loadInternal; it decides which of getView and getFragment
     * returns something.
     */
    public boolean skipped = false;
    /**
     * Guards onViewAttachedToWindow so postShow fires at most once per instance, even if the view
     * is attached again later.
     */
    public boolean attached = false;
    public MaxAd ad;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxNativeAdView nativeAdView;
    public NativeLayoutResolver bannerFragment;

    public AppLovinNativeExpressAd(Application application, AppLovinSdk sdk, AdsLoadRequest request, UniAdsProto.AdsPlacement placement, int adsIndex, FY77DjfpqUBr7omKlLEswVukf8 handler, long timeout) {
        super(application, request.juSPd21mRdo(), request.gsR1Q2NGht(), placement, adsIndex, handler, timeout);
        NativeAdEventListener listener = new NativeAdEventListener(this);
        UniAdsProto.NativeExpressParams expressParams = placement.getNativeExpress();
        // A missing NativeExpressParams and a missing AppLovin sub-message are both replaced with
        // fresh defaults, so nativeStyle and appLovinClientRTB below read default values.
        if (expressParams == null) {
            expressParams = new UniAdsProto.NativeExpressParams();
            expressParams.appLovinNativeExpressParams = new UniAdsProto.AppLovinNativeExpressParams();
        }
        if (expressParams.appLovinNativeExpressParams == null) {
            expressParams.appLovinNativeExpressParams = new UniAdsProto.AppLovinNativeExpressParams();
        }
        nativeExpressParams = expressParams.appLovinNativeExpressParams;
        int style = nativeExpressParams.nativeStyle;
        if (nativeExpressParams.appLovinClientRTB) {
            handler.gsR1Q2NGht();
        }
        String placementId = placement.base.placementId;
        nativeAdLoader = new MaxNativeAdLoader(placementId, sdk, application);
        nativeAdLoader.setNativeAdListener(listener);
        nativeAdLoader.setRevenueListener(interstitialListener);
        HashMap registry = AdsRegistry.extraTypes;
        // The extra is kept only when it is a NativeLayoutResolver; any other object, or none,
        // leaves bannerFragment null.
        Object extra = request.wDzsdcnucK("admob_native_res");
        if (extra instanceof NativeLayoutResolver) {
            bannerFragment = (NativeLayoutResolver) extra;
        }
        // Styles 3 and 4 load into a template view: style 4 with no resolver, or with one whose
        // getLayoutRes returns 0, uses R.layout.dd. Any other style loads without a view.
        if (style == 3 || style == 4) {
            int layoutId = style == 4 ? R.layout.dd : R.layout.dc;
            if (bannerFragment != null && bannerFragment.getLayoutRes() > 0) {
                layoutId = bannerFragment.getLayoutRes();
            }
            MaxNativeAdViewBinder viewBinder = new MaxNativeAdViewBinder.Builder(layoutId)
                    .setTitleTextViewId(R.id.tw)
                    .setBodyTextViewId(R.id.d0)
                    .setAdvertiserTextViewId(R.id.bw)
                    .setIconImageViewId(R.id.id)
                    .setMediaContentViewGroupId(R.id.m7)
                    .setOptionsContentViewGroupId(R.id.oe)
                    .setCallToActionButtonId(R.id.f4)
                    .build();
            nativeAdLoader.loadAd(new MaxNativeAdView(viewBinder, context));
        } else {
            nativeAdLoader.loadAd();
        }
    }

    @Override
    public final void onAdReady() {
    }

    @Override
    public final View getView() {
        if (skipped) {
            return null;
        }
        // While nativeAdView is null callers get an empty FrameLayout placeholder, and no attach
        // listener is registered on it, so no show event follows.
        if (nativeAdView == null) {
            return new FrameLayout(context);
        }
        nativeAdView.addOnAttachStateChangeListener(this);
        return nativeAdView;
    }

    @Override
    public final void release() {
        // Dropping the listener first detaches whatever outside listener was given through
        // setListener.
        bidCallbackHolder.listener = null;
        if (nativeAdLoader != null) {
            // The loaded ad is destroyed through the loader before the loader itself, and the
            // loader is nulled so a second release skips this block.
            if (ad != null) {
                nativeAdLoader.destroy(ad);
            }
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
        if (nativeAdView != null) {
            nativeAdView = null;
        }
        if (ad != null) {
            ad = null;
        }
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final UniAds.AdsType getAdsType() {
        return UniAds.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public final void loadInternal(AdsLoadRequest request) {
        // Only the skipped flag is taken from the request here.
        skipped = request.OwwNsumgeJ();
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        if (!attached) {
            attached = true;
            bidCallbackHolder.postShow();
        }
    }

    /**
     * Detaching unregisters this listener, so later attaches of the same view go unseen unless
     * getView or getFragment registers it again.
     */
    @Override
    public final void onViewDetachedFromWindow(View v) {
        if (nativeAdView != null) {
            nativeAdView.removeOnAttachStateChangeListener(this);
        }
        // postDismiss runs on each detach while this listener is registered, unlike postShow,
        // which attached limits to once.
        bidCallbackHolder.postDismiss();
    }

    @Override
    public final Fragment getFragment() {
        if (skipped) {
            // The fragment is built once and reused. If nativeAdView was still null at that first
            // call, the cached fragment keeps the empty placeholder even after the ad view
            // arrives.
            if (adFragment == null) {
                if (nativeAdView == null) {
                    adFragment = AdViewFragment.create(new FrameLayout(context));
                } else {
                    nativeAdView.addOnAttachStateChangeListener(this);
                    adFragment = AdViewFragment.create(nativeAdView);
                }
            }
            return adFragment;
        } else {
            return null;
        }
    }
}
