/*
 * Loads one native ad through the Google Mobile Ads AdLoader as soon as the object is built. The
 * native style and AdChoices placement come from the placement's native-express params, with
 * defaults when these are missing. loadInternal then picks plain-view or fragment mode and may
 * supply a layout resolver. getView and getFragment both go through obtainView, which builds the
 * template view once, caches it, and binds nativeAd if it is set by then. release destroys the ad
 * and the template so that the next obtainView starts fresh.
 */
package app.ads.admob;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvatra.fileclean.zen.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import ads.core.AdViewFragment;
import adtemplates.AdTemplateView;

import java.util.HashMap;
import java.util.UUID;

/**
 * Wraps a single AdMob native ad. It is shown either as a plain view or inside a fragment,
 * depending on the flag set in loadInternal.
 */
public final class AdmobNativeExpressAd extends AdmobAd implements adsapi.AdHolder, adsapi.FragmentAd {

    public NativeAd nativeAd;

    public AdTemplateView templateView;
    public int nativeStyle = 2;
    public AdViewFragment adFragment;
    public com.velvatra.fileclean.zen.function.ads.NativeLayoutResolver layoutResolver;
    // When set, the ad is shown through a fragment instead of a plain view.
    public boolean useFragment = false;

    /**
     * Loading starts inside the constructor, so style and AdChoices placement are fixed here,
     * before loadInternal can run.
     */
    public AdmobNativeExpressAd(Application application, UUID uuid, UniAdsProto.AdsPage page, UniAdsProto.AdsPlacement placement, int i, com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 handler, long j) {
        super(application, uuid, page, placement, i, handler, j);
        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);
        AdmobAdListener admobAdListener = new AdmobAdListener(this, 1);
        UniAdsProto.NativeExpressParams nativeExpress = placement.getNativeExpress();
        // When the params are absent, default-constructed objects stand in, so nativeStyle and
        // adChoicesLocation take those objects' default field values. When nativeExpress comes
        // from the placement, the new admobNativeExpressParams is stored on that object.
        if (nativeExpress == null) {
            nativeExpress = new UniAdsProto.NativeExpressParams();
        }
        if (nativeExpress.admobNativeExpressParams == null) {
            nativeExpress.admobNativeExpressParams = new UniAdsProto.AdmobNativeExpressParams();
        }
        this.nativeStyle = nativeExpress.admobNativeExpressParams.nativeStyle;
        String placementId = placement.base.placementId;
        AdLoader loader = new AdLoader.Builder(application, placementId).forNativeAd(nativeAdLoadedListener).withAdListener(admobAdListener).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(nativeExpress.admobNativeExpressParams.adChoicesLocation).build()).build();
        AdRequest request = new AdRequest.Builder().build();
        // Runs before loadAd, so whatever checkTestDevice does with the request applies to this
        // load.
        checkTestDevice(request);
        loader.loadAd(request);
    }

    public final View obtainView() {
        if (this.templateView == null) {
            this.templateView = new AdTemplateView(this.context);
            // The style maps to a layout: 1 gives c_, 3 gives c7, 4 gives c9's neighbour c8, and
            // any other value, including the field default 2, gives c9.
            int i = this.nativeStyle;
            // Template layout for the configured native style; a resolver-supplied layout takes precedence.
            int i2 = i == 1 ? R.layout.c_ : i == 3 ? R.layout.c7 : i == 4 ? R.layout.c8 : R.layout.c9;
            com.velvatra.fileclean.zen.function.ads.NativeLayoutResolver nativeLayoutResolver = this.layoutResolver;
            // Only a positive resource id from the resolver replaces the style layout; zero or a
            // negative id keeps it.
            if (nativeLayoutResolver != null && nativeLayoutResolver.getLayoutRes() > 0) {
                i2 = this.layoutResolver.getLayoutRes();
            }
            this.templateView.setTemplateViewLayoutResource(i2);
            NativeAd nativeAd = this.nativeAd;
            // The ad is bound only while the template is first built. Later calls return the
            // cached view unchanged.
            if (nativeAd != null) {
                this.templateView.setNativeAd(nativeAd);
            }
        }
        return this.templateView;
    }

    @Override
    public final View getView() {
        // In fragment mode no plain view is handed out, so the host must use getFragment. Both
        // paths share the same cached template.
        if (this.useFragment) {
            return null;
        }
        return obtainView();
    }

    @Override
    public final void loadInternal(com.bumptech.glide.load.data.AdsLoadRequest config) {
        // useFragment is read on every getView or getFragment call. layoutResolver is used only on
        // the first obtainView, so it affects the layout only when set before that call. A value
        // of any other type leaves the previous resolver in place.
        this.useFragment = config.OwwNsumgeJ();
        HashMap entries = adsapi.AdsRegistry.extraTypes;
        Object resource = config.wDzsdcnucK("admob_native_res");
        if (resource instanceof com.velvatra.fileclean.zen.function.ads.NativeLayoutResolver) {
            this.layoutResolver = (com.velvatra.fileclean.zen.function.ads.NativeLayoutResolver) resource;
        }
    }

    @Override
    public final void release() {
        // The listener's forwarding target is cleared before anything is destroyed.
        adListener.listener = null;
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
            this.nativeAd = null;
        }
        AdTemplateView adTemplateView = this.templateView;
        if (adTemplateView != null) {
            // Destroys the inner ad view and drops the template, so a later obtainView builds a
            // new one.
            adTemplateView.adView.destroy();
            this.templateView = null;
        }
    }

    @Override
    public final Fragment getFragment() {
        if (this.useFragment) {
            // The fragment is created once around the shared template view and reused on later
            // calls.
            if (this.adFragment == null) {
                this.adFragment = AdViewFragment.create(obtainView());
            }
            return this.adFragment;
        }
        return null;
    }

    @Override
    public final UniAds.AdsType getAdsType() {
        return UniAds.AdsType.NATIVE_EXPRESS;
    }
}
