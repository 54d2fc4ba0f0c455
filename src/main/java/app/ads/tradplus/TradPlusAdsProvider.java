/*
 * Plugs the TradPlus ad network into the UniAdsManager framework. Construction checks the adapter
 * version, registers the reward-verify extension and initialises the TradPlus SDK, in that order.
 * requestAd then turns each supported UniAds.AdsType into a new TradPlus ad object whose
 * constructor starts loading at once. The provider keeps no reference to the ad it builds.
 */
package app.ads.tradplus;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.zenralix.uniads.TradPlusAdapter;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.tradplus.ads.open.TradPlusSdk;

import java.util.Objects;
import java.util.UUID;

import ads.extension.RewardVerifyListener;
import adsapi.AdsRegistry;
import ads.core.UniAdsManager;

public final class TradPlusAdsProvider
        extends ads.core.AdProviderBase {

    public TradPlusAdsProvider(
            UniAdsManager uniAdsManager) {
        super(uniAdsManager);
        // The version check runs before the registration and SDK init, so an unsupported adapter
        // fails construction with an AssertionError before either happens.
        checkSdkVersion();
        // The "reward_verify" key is the one TradPlusRewardAd.loadInternal reads from its load
        // request.
        AdsRegistry.register(RewardVerifyListener.class, "reward_verify");
        initSdk();

    }

    /**
     * Compares with TextUtils.equals, so a null version from the adapter also fails; only an exact
     * string match passes.
     */
    public static void checkSdkVersion() {
        if (!TextUtils.equals(("9.5.0.1"), TradPlusAdapter.getVersion())) {
            throw new AssertionError(
                    "UniAds not support tradplus ad SDK(" + TradPlusAdapter.getVersion() + ")");
        }
    }

    @Override
    public final boolean canHandleIntent(Intent intent) {
        return false;
    }

    @Override
    public final boolean requestAd(UniAds.AdsType adsType, com.bumptech.glide.load.data.AdsLoadRequest adRequest, UniAdsProto.AdsPlacement adsPlacement, int i, com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 messageDispatchHandler) {
        // Cases are raw ordinals of UniAds.AdsType.
        switch (adsType.ordinal()) {
            case 1: {
                // Each branch looks up its cache TTL from the manager by provider and type and
                // passes it as the last constructor argument.
                long cacheTtl = manager.getCacheTtl(UniAds.AdsProvider.TRADPLUS, UniAds.AdsType.REWARD_VIDEO);
                Application context = manager.application;
                UUID uuid = adRequest.juSPd21mRdo();
                UniAdsProto.AdsPage page = adRequest.gsR1Q2NGht();
                new TradPlusRewardAd(context, uuid, page, adsPlacement, i, messageDispatchHandler, cacheTtl);
                return true;
            }
            case 3: {
                long cacheTtl = manager.getCacheTtl(UniAds.AdsProvider.TRADPLUS, UniAds.AdsType.NATIVE_EXPRESS);
                Application context = manager.application;
                UUID uuid = adRequest.juSPd21mRdo();
                UniAdsProto.AdsPage page = adRequest.gsR1Q2NGht();
                adRequest.AiTGpmitlWl();
                new TradPlusNativeAd(context, uuid, page, adsPlacement, i, messageDispatchHandler, cacheTtl);
                return true;
            }
            case 5:
            // Both interstitial ordinals share one branch; the real adsType is passed on, and
            // TradPlusInterstitialAd picks its placement params from it.
            case 6: {
                long cacheTtl = manager.getCacheTtl(UniAds.AdsProvider.TRADPLUS, adsType);
                // Uses the manager's Application when ZtRg8uFMeAv4b() is true, otherwise the
                // request's own context from da21XNSEkg5c().
                ContextWrapper context = adRequest.ZtRg8uFMeAv4b() ? manager.application : adRequest.da21XNSEkg5c();
                UUID uuid = adRequest.juSPd21mRdo();
                UniAdsProto.AdsPage page = adRequest.gsR1Q2NGht();
                new TradPlusInterstitialAd(context, adsType, uuid, page, adsPlacement, i, messageDispatchHandler, cacheTtl);
                return true;
            }
            case 7: {
                long cacheTtl = manager.getCacheTtl(UniAds.AdsProvider.TRADPLUS, UniAds.AdsType.BANNER_EXPRESS);
                // Falls back to the Application only when the request carries no context.
                ContextWrapper context = adRequest.da21XNSEkg5c() != null ? adRequest.da21XNSEkg5c() : manager.application;
                UUID uuid = adRequest.juSPd21mRdo();
                UniAdsProto.AdsPage page = adRequest.gsR1Q2NGht();
                adRequest.AiTGpmitlWl();
                new TradPlusBannerAd(context, uuid, page, adsPlacement, i, messageDispatchHandler, cacheTtl);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Always declines; TradPlus ads are shown through show on each ad instance, not by the
     * provider.
     */
    @Override
    public final boolean showAd(Activity activity) {
        return false;
    }

    public final void initSdk() {
        UniAdsProto.AdsProviderParams providerParams = getProviderParams();
        // Without provider params there is no app id to pass, so the SDK is not initialised.
        if (providerParams == null) {
            Objects.toString(UniAds.AdsProvider.TRADPLUS);
            return;
        }
        TradPlusSdk.initSdk(this.application, providerParams.appId);
    }

    @Override
    public final UniAds.AdsProvider getProvider() {
        return UniAds.AdsProvider.TRADPLUS;
    }
}
