/*
 * Connects AdMob to the UniAds provider framework. The constructor registers two extension types
 * under string keys and starts a timeout thread. requestAd then sends each placement request, by
 * ad type, to a loader object. Requests pass three gates in order: an uninitialized provider
 * answers with a no-fill, a queueing provider stores the request in pendingRequests, and missing
 * ad consent gives a no-fill before any loader is built. canHandleIntent and showAd recognize
 * AdMob's own ad activity by its class-name prefix.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velvatra.fileclean.zen.function.ads.NativeLayoutResolver;
import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.bumptech.glide.load.data.AdsLoadRequest;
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
import adsapi.AdsRegistry;
import ads.extension.RewardVerifyListener;
import ads.worker.AdsTimeoutThread;

public final class AdMobProvider extends AdProviderBase {
    /**
     * When true, requestAd stores new requests instead of loading them. It is volatile so a write
     * on one thread is visible to readers on others.
     */
    public volatile boolean queueRequests;
    /**
     * Gets PlacementRequest entries from requestAd only while the instance lock is held.
     */
    public final ArrayList pendingRequests;
    public final Handler mainHandler;
    /**
     * Starts false. While it stays false, requestAd answers every request with a NOT_INITIALIZED
     * no-fill.
     */
    public final AtomicBoolean initialized;
    public final UniAdsProto.AdsProviderParams providerParams;

    public AdMobProvider(UniAdsManager uniAdsManager) {
        super(uniAdsManager);
        this.queueRequests = false;
        this.pendingRequests = new ArrayList();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.initialized = new AtomicBoolean(false);
        AdsTimeoutThread adsTimeoutThread = new AdsTimeoutThread(this, 1);
        // Refuse to run against an AdMob SDK version other than the supported one
        if (TextUtils.equals("23.6.0", "23.6.0")) {
            // Assigned only in this branch, because the other branch throws, so the final field is
            // set exactly once.
            this.providerParams = getProviderParams();
            // RewardVideoAd.loadInternal reads this same "reward_verify" key from its load
            // request.
            AdsRegistry.register(RewardVerifyListener.class, "reward_verify");
            AdsRegistry.register(NativeLayoutResolver.class, "admob_native_res");
            // The thread starts only after both extension types are registered.
            adsTimeoutThread.start();
        } else {
            throw new AssertionError("UniAds not support admob ad SDK(23.6.0)");
        }
    }

    @Override
    public final boolean canHandleIntent(Intent intent) {
        ComponentName component = intent.getComponent();
        // An intent with no explicit component returns false. The check is a prefix match, so a
        // class name that extends the prefix also matches.
        return component != null && component.getClassName() != null && component.getClassName().startsWith("com.google.android.gms.ads.AdActivity");
    }

    @Override
    public final boolean requestAd(final UniAds.AdsType uniAds$AdsType, final AdsLoadRequest adRequest, final UniAdsProto.AdsPlacement uniAdsProto$AdsPlacement, final int n, final FY77DjfpqUBr7omKlLEswVukf8 messageDispatchHandler) {
        // Both checks and the queue add run under one lock, so they see a consistent state with
        // any other code that synchronizes on this provider.
        synchronized (this) {
            if (!this.initialized.get()) {
                notifyNoFill(adRequest, n, messageDispatchHandler, UniAdsErrorCode.NOT_INITIALIZED);
                // Returning true means the request was dealt with, even though it failed. Only the
                // default case returns false.
                return true;
            }
            // While queueing is on, requests are kept to be served later
            if (this.queueRequests) {
                this.pendingRequests.add(new com.zenralix.uniads.loader.PlacementRequest(uniAds$AdsType, adRequest, uniAdsProto$AdsPlacement, n, messageDispatchHandler));
                return true;
            }
        }
        // Consent is checked only for requests that were not queued, and outside the lock.
        if (!ConsentManager.getInstance(this.application).canRequestAds()) {
            notifyNoFill(adRequest, n, messageDispatchHandler, UniAdsErrorCode.NO_USER_CONSENT);
            return true;
        }
        // Each supported case builds a loader with the manager's cache TTL for ADMOB and that ad
        // type. For REWARD_VIDEO, the constructor starts the load itself.
        switch (uniAds$AdsType) {
            default: {
                // False tells the caller that this provider did not take the request.
                return false;
            }
            case REWARD_VIDEO: {
                new RewardVideoAd(this.manager.application, adRequest.juSPd21mRdo(), adRequest.gsR1Q2NGht(), uniAdsProto$AdsPlacement, n, messageDispatchHandler, this.manager.getCacheTtl(UniAds.AdsProvider.ADMOB, UniAds.AdsType.REWARD_VIDEO));
                return true;
            }
            case NATIVE_EXPRESS: {
                adRequest.AiTGpmitlWl();
                new AdmobNativeExpressAd(this.manager.application, adRequest.juSPd21mRdo(), adRequest.gsR1Q2NGht(), uniAdsProto$AdsPlacement, n, messageDispatchHandler, this.manager.getCacheTtl(UniAds.AdsProvider.ADMOB, UniAds.AdsType.NATIVE_EXPRESS));
                return true;
            }
            case INTERSTITIAL_EXPRESS:
            case EXT_INTERSTITIAL_EXPRESS: {
                ContextWrapper context;
                // Interstitials use the application context when ZtRg8uFMeAv4b() is true, and
                // otherwise the context from da21XNSEkg5c().
                if (adRequest.ZtRg8uFMeAv4b()) {
                    context = this.manager.application;
                }
                else {
                    context = adRequest.da21XNSEkg5c();
                }
                new InterstitialAdController(context, uniAds$AdsType, adRequest.juSPd21mRdo(), adRequest.gsR1Q2NGht(), uniAdsProto$AdsPlacement, n, messageDispatchHandler, this.manager.getCacheTtl(UniAds.AdsProvider.ADMOB, uniAds$AdsType));
                return true;
            }
            case BANNER_EXPRESS: {
                ContextWrapper context2 = adRequest.da21XNSEkg5c();
                // Banners prefer the request's context and fall back to the application only when
                // it is null.
                if (context2 == null) {
                    context2 = this.manager.application;
                }
                new BannerExpressLoader(context2, adRequest.juSPd21mRdo(), adRequest.gsR1Q2NGht(), adRequest.AiTGpmitlWl(), uniAdsProto$AdsPlacement, n, messageDispatchHandler, this.manager.getCacheTtl(UniAds.AdsProvider.ADMOB, UniAds.AdsType.BANNER_EXPRESS));
                return true;
            }
        }
    }

    @Override
    public final boolean showAd(Activity activity) {
        // Nothing is shown here. The method only reports whether the given activity is AdMob's ad
        // activity.
        return activity.getClass().getName().startsWith("com.google.android.gms.ads.AdActivity");
    }

    @Override
    public final UniAds.AdsProvider getProvider() {
        return UniAds.AdsProvider.ADMOB;
    }
}
