/*
 * One TradPlus rewarded video ad, always built on the Application context. The constructor fills
 * in any missing reward params, creates a TPReward for the placement id with its listener and
 * starts loading at once. show displays it through the activity, and release destroys it so that
 * later shows do nothing.
 */
package app.ads.tradplus;

import android.app.Activity;
import android.app.Application;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;
import java.util.UUID;

import adsapi.AdsRegistry;
import adsapi.FullScreenAd;
import ads.core.AdInstance;

public final class TradPlusRewardAd
        extends TradPlusBaseAd
        implements FullScreenAd {

    public TPReward rewardAd;
    public final UniAdsProto.RewardParams rewardParams;

    public TradPlusRewardAd(
            Application application,
            UUID uuid,
            UniAdsProto.AdsPage adsPage,
            UniAdsProto.AdsPlacement adsPlacement,
            int i,
            com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 messageDispatchHandler,
            long j) {

        super(application, uuid, adsPage, adsPlacement);
        TradPlusRewardListener rewardListener = new TradPlusRewardListener(this);
        // A placement without reward-video params gets a fresh params object; when the placement
        // does have one, the missing sub-blocks below are stored into it and stay there for later
        // reads.
        UniAdsProto.RewardParams params = adsPlacement.getRewardVideo();
        if (params == null) {
            params = new UniAdsProto.RewardParams();
        }
        rewardParams = params;
        if (rewardParams.mediaCacheParams == null) {
            rewardParams.mediaCacheParams = new UniAdsProto.MediaCacheParams();
        }
        if (rewardParams.tradPlusRewardParams == null) {
            rewardParams.tradPlusRewardParams = new UniAdsProto.TradPlusRewardParams();
        }

        var adUnitId = adsPlacement.base.placementId;

        var refresh = rewardParams.tradPlusRewardParams.tradPlusClientRTB;
        // When the client RTB flag is set, messageDispatchHandler.gsR1Q2NGht() is called before
        // the load starts.
        if (refresh) {
            messageDispatchHandler.gsR1Q2NGht();
        }
        rewardAd = new TPReward(application, adUnitId);
        rewardAd.setAdListener(rewardListener);
        rewardAd.loadAd();
    }

    @Override
    public final void loadInternal(com.bumptech.glide.load.data.AdsLoadRequest adRequest) {
        HashMap registered = AdsRegistry.extraTypes;
        // Looks up the request entry under the "reward_verify" key, the one TradPlusAdsProvider
        // registers for RewardVerifyListener, and passes it to AdCodeHelpers.evaluate.
        androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(adRequest.wDzsdcnucK("reward_verify"));
    }

    @Override
    public final void onAdShown() {

    }

    @Override
    public final void onAdReady() {

    }

    @Override
    public final void release() {
        super.release();
        if (rewardAd != null) {
            rewardAd.onDestroy();
            rewardAd = null;
        }
    }

    @Override
    public final void show(Activity activity) {
        // A null rewardAd means release has already run, so show is skipped.
        if (rewardAd != null) {
            AdInstance.resumeIronSource(activity);
            rewardAd.showAd(activity, "");
        }
    }

    @Override
    public final UniAds.AdsType getAdsType() {
        return UniAds.AdsType.REWARD_VIDEO;
    }
}
