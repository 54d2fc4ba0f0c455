/*
 * Loads AppLovin MAX ads for the shared ad manager. requestAd checks initialization, queueing and
 * user consent, in that order. It then builds a banner, native, interstitial or rewarded ad
 * object, passing the SDK, placement, index, handler and the manager's cache TTL for that provider
 * and type. It keeps no reference to the objects it builds. onReady applies the mute setting to
 * the SDK once both the parameters and sdk exist, while showAd and canHandleIntent always return
 * false.
 */
package ads.applovin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import consent.ConsentManager;
import ads.core.AdProviderBase;
import ads.core.UniAdsManager;

public final class AppLovinAdsProvider extends AdProviderBase {
    public final Handler mainHandler;
    public final UniAdsProto.AdsProviderParams providerParams;
    /**
     * requestAd reads initialized and initializing together under the object's lock.
     * pendingRequests collects the requests made while initializing is true.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final ArrayList pendingRequests = new ArrayList();
    public volatile boolean initializing = false;
    public AppLovinSdk sdk;

    public AppLovinAdsProvider(UniAdsManager manager) {
        super(manager);

        // The thread is created first but started only at the end of the constructor, after
        // providerParams and mainHandler are assigned.
        Thread thread = new ads.worker.AdsTimeoutThread(this, 2);

        if (!TextUtils.equals("13.1.0", "13.1.0")) {
            throw new AssertionError("UniAds not support applovin ad SDK(13.1.0)");
        }
        providerParams = getProviderParams();
        adsapi.AdsRegistry.register(ads.extension.RewardVerifyListener.class, "reward_verify");
        adsapi.AdsRegistry.register(com.velvatra.fileclean.zen.function.ads.NativeLayoutResolver.class, "admob_native_res");
        mainHandler = new Handler(Looper.getMainLooper());
        thread.start();
    }

    @Override
    public final void onReady() {
        // Reads the parameters afresh rather than using the providerParams cached at construction.
        // It changes nothing while sdk is still null.
        UniAdsProto.AdsProviderParams adsProviderParams = getProviderParams();
        if (adsProviderParams != null && adsProviderParams.hasApplovin()) {
            AppLovinSdk appLovinSdk = sdk;
            if (appLovinSdk != null) {
                appLovinSdk.getSettings().setMuted(adsProviderParams.getApplovin().muted);
            }
        }
    }

    @Override
    public final boolean requestAd(final UniAds.AdsType adsType, final com.bumptech.glide.load.data.AdsLoadRequest request2, final UniAdsProto.AdsPlacement adsPlacement, int index, com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 handler) {
        // Order matters here. A provider that is not initialized answers NOT_INITIALIZED at once,
        // and only an initialized one that is still initializing queues the request. Both cases
        // return true.
        synchronized (this) {
            if (!this.initialized.get()) {
                notifyNoFill(request2, index, handler, UniAdsErrorCode.NOT_INITIALIZED);
                return true;
            }
            if (this.initializing) {
                this.pendingRequests.add(new com.zenralix.uniads.loader.PlacementRequest(adsType, request2, adsPlacement, index, handler));
                return true;
            }
        }

        // Consent is checked only after the lock is released. Without consent the request ends as
        // a no fill with NO_USER_CONSENT.
        if (!ConsentManager.getInstance(this.application).canRequestAds()) {
            notifyNoFill(request2, index, handler, UniAdsErrorCode.NO_USER_CONSENT);
            return true;
        }

        switch (adsType) {
            case BANNER_EXPRESS:
                request2.AiTGpmitlWl();
                // The banner uses the request's own da21XNSEkg5c() context when it is non-null,
                // and the manager's application otherwise.
                new AppLovinBannerAd(request2.da21XNSEkg5c() != null ? request2.da21XNSEkg5c() : this.manager.application, this.sdk, request2.juSPd21mRdo(), request2.gsR1Q2NGht(), adsPlacement, index, handler, this.manager.getCacheTtl(UniAds.AdsProvider.APPLOVIN, UniAds.AdsType.BANNER_EXPRESS));
                return true;

            case NATIVE_EXPRESS:
                new AppLovinNativeExpressAd(this.manager.application, this.sdk, request2, adsPlacement, index, handler, this.manager.getCacheTtl(UniAds.AdsProvider.APPLOVIN, UniAds.AdsType.NATIVE_EXPRESS));
                return true;

            case EXT_INTERSTITIAL_EXPRESS:
            case INTERSTITIAL_EXPRESS:
                // EXT_INTERSTITIAL_EXPRESS and INTERSTITIAL_EXPRESS share one path. When
                // ZtRg8uFMeAv4b() is true the application context is used, and when false the
                // request's da21XNSEkg5c() is used.
                new AppLovinFullscreenAd(request2.ZtRg8uFMeAv4b() ? this.manager.application : request2.da21XNSEkg5c(), this.manager.placeholderActivity, this.sdk, adsType, request2.juSPd21mRdo(), request2.gsR1Q2NGht(), adsPlacement, index, handler, this.manager.getCacheTtl(UniAds.AdsProvider.APPLOVIN, adsType));
                return true;

            case REWARD_VIDEO:
                // Rewarded video always uses the application context and the constructor that
                // takes no adsType argument.
                new AppLovinFullscreenAd(this.manager.application, this.manager.placeholderActivity, this.sdk, request2.juSPd21mRdo(), request2.gsR1Q2NGht(), adsPlacement, index, handler, this.manager.getCacheTtl(UniAds.AdsProvider.APPLOVIN, UniAds.AdsType.REWARD_VIDEO));
                return true;
        }

        // Any ad type not listed in the switch returns false.
        return false;
    }

    @Override
    public final boolean showAd(Activity activity) {
        return false;
    }

    @Override
    public final boolean canHandleIntent(Intent intent) {
        return false;
    }

    @Override
    public final UniAds.AdsProvider getProvider() {
        return UniAds.AdsProvider.APPLOVIN;
    }
}
