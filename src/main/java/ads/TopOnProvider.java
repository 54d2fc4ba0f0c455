/*
 * Connects the ATSDK to the UniAds manager and turns ad requests into the matching ad objects.
 * Construction checks the adapter version, registers RewardVerifyListener under "reward_verify"
 * and initializes the SDK, in that order. requestAd switches on the ad type, fetches the cache TTL
 * from the manager, and constructs InterstitialAd2, RewardVideoAd, NativeExpressAd or
 * TopOnBannerAd, each of which starts loading in its own constructor. Unhandled types return
 * false, and the intent and show hooks always return false.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.zenralix.uniads.TopOnAdapter;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.Objects;
import java.util.UUID;

import ads.core.AdProviderBase;
import ads.core.UniAdsManager;
import ads.extension.RewardVerifyListener;
import adsapi.AdsRegistry;

public final class TopOnProvider extends AdProviderBase {

    public TopOnProvider(UniAdsManager manager) {
        super(manager);
        // The version check runs first, so an unsupported adapter throws before any registration
        // or SDK setup.
        checkSdkVersion();
        // Registers the same key that RewardVideoAd.loadInternal reads from load requests.
        AdsRegistry.register(RewardVerifyListener.class, "reward_verify");
        initSdk();
    }

    public static void checkSdkVersion() {
        // Only the exact string "5.9.98" passes. Any other version, older or newer, throws an
        // AssertionError naming the version found.
        if (!TextUtils.equals("5.9.98", TopOnAdapter.getVersion())) {
            throw new AssertionError(
                "UniAds not support topOn ad SDK(" + TopOnAdapter.getVersion() + ")");
        }
    }

    public final void initSdk() {
        final UniAdsProto.AdsProviderParams providerParams = getProviderParams();
        // With no provider params, or no TopOn section inside them, initialization returns early
        // and ATSDK.init is never called.
        if (providerParams == null) {
            Objects.toString(UniAds.AdsProvider.TOPON);
            return;
        }

        final UniAdsProto.TopOnProviderParams params = providerParams.getTopOn();
        if (params == null) {
            Objects.toString(UniAds.AdsProvider.TOPON);
            return;
        }

        final Application application = this.application;
        // integrationChecking runs before init. init takes the app id from the provider params and
        // the app key from the TopOn params.
        ATSDK.integrationChecking(application);
        ATSDK.init(application, providerParams.appId, params.appKey);
    }

    @Override
    public final boolean canHandleIntent(Intent intent) {
        return false;
    }

    @Override
    public final UniAds.AdsProvider getProvider() {
        return UniAds.AdsProvider.TOPON;
    }

    @Override
    public final void onReady() {

    }

    @Override
    public final boolean requestAd(UniAds.AdsType adsType, com.bumptech.glide.load.data.AdsLoadRequest adRequest,
        UniAdsProto.AdsPlacement placement,
        int priority, com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 dispatchHandler) {
        final UniAdsManager manager = this.manager;
        // Each handled case returns true as soon as the ad object is constructed; the provider
        // keeps no reference to it.
        switch (adsType) {
            case INTERSTITIAL_EXPRESS:
            case EXT_INTERSTITIAL_EXPRESS: {
                final long nextRequestTime = manager.getCacheTtl(UniAds.AdsProvider.TOPON, adsType);
                final ContextWrapper context;
                // Only the interstitial cases choose a context per request; rewarded, native and
                // banner ads always receive the manager's application.
                if (adRequest.ZtRg8uFMeAv4b()) {
                    context = manager.application;
                } else {
                    context = adRequest.da21XNSEkg5c();
                }
                new InterstitialAd2(context, manager.placeholderActivity, adsType, adRequest.juSPd21mRdo(),
                    adRequest.gsR1Q2NGht(), placement, priority,
                    dispatchHandler, nextRequestTime);
                return true;
            }
            case REWARD_VIDEO: {
                final long nextRequestTime =
                    manager.getCacheTtl(UniAds.AdsProvider.TOPON, UniAds.AdsType.REWARD_VIDEO);
                new RewardVideoAd(manager.application, manager.placeholderActivity, adRequest.juSPd21mRdo(),
                    adRequest.gsR1Q2NGht(), placement, priority, dispatchHandler,
                    nextRequestTime);
                return true;
            }
            case NATIVE_EXPRESS: {
                final long nextRequestTime =
                    manager.getCacheTtl(UniAds.AdsProvider.TOPON, UniAds.AdsType.NATIVE_EXPRESS);
                final Application application = manager.application;
                final Activity activity = manager.placeholderActivity;
                final UUID requestId = adRequest.juSPd21mRdo();
                final UniAdsProto.AdsPage page = adRequest.gsR1Q2NGht();
                adRequest.AiTGpmitlWl();
                // The native and banner cases pass identical arguments in the same order; only the
                // constructed class differs.
                new NativeExpressAd(application, activity, requestId,
                    page, placement, priority, dispatchHandler,
                    nextRequestTime);
                return true;
            }
            case BANNER_EXPRESS: {
                final long nextRequestTime =
                    manager.getCacheTtl(UniAds.AdsProvider.TOPON, UniAds.AdsType.BANNER_EXPRESS);
                final Application application = manager.application;
                final Activity activity = manager.placeholderActivity;
                final UUID requestId = adRequest.juSPd21mRdo();
                final UniAdsProto.AdsPage page = adRequest.gsR1Q2NGht();
                adRequest.AiTGpmitlWl();
                new TopOnBannerAd(application, activity, requestId,
                    page, placement, priority, dispatchHandler,
                    nextRequestTime);
                return true;
            }
            // Any other type reaches the return false below.
            default: {
                break;
            }
        }
        return false;
    }

    @Override
    public final boolean showAd(Activity activity) {
        return false;
    }
}
