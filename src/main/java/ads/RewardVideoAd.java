/*
 * Loads a rewarded video for one placement and shows it on request. The constructor resolves the
 * placement's reward params, filling in empty ones when missing, then builds an ATRewardVideoAd
 * bound to a RewardVideoListener for this object and starts loading at once. loadInternal reads
 * the "reward_verify" entry from the load request, the key TopOnProvider registers for
 * RewardVerifyListener.
 */
package ads;

import android.app.Activity;
import android.app.Application;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.HashMap;
import java.util.UUID;

import adsapi.AdsRegistry;
import adsapi.FullScreenAd;

public final class RewardVideoAd extends AbstractTopOnAd implements FullScreenAd {

    public final UniAdsProto.RewardParams rewardParams;
    public ATRewardVideoAd rewardVideoAd;

    public RewardVideoAd(Application application, Activity activity, UUID requestId, UniAdsProto.AdsPage page,
        UniAdsProto.AdsPlacement placement, int priority,
        com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 dispatchHandler, long nextRequestTime) {
        super(application, requestId, page, placement);
        final RewardVideoListener listener = new RewardVideoListener(this);
        UniAdsProto.RewardParams params = placement.getRewardVideo();
        // A placement without reward params gets a fresh object with empty media-cache params, so
        // the field reads below never hit null.
        if (params == null) {
            params = new UniAdsProto.RewardParams();
            params.mediaCacheParams = new UniAdsProto.MediaCacheParams();
        }
        rewardParams = params;
        if (rewardParams.topOnRewardParams == null) {
            rewardParams.topOnRewardParams = new UniAdsProto.TopOnRewardParams();
        }
        // When topOnClientRTB is set, dispatchHandler.gsR1Q2NGht is called before the load starts.
        if (rewardParams.topOnRewardParams.topOnClientRTB) {
            dispatchHandler.gsR1Q2NGht();
        }
        final String adId = placement.base.placementId;
        rewardVideoAd = new ATRewardVideoAd(activity, adId);
        // The listener is attached before load, so load results reach RewardVideoListener.
        rewardVideoAd.setAdListener(listener);
        rewardVideoAd.load();
    }

    @Override
    public final void onAdReady() {

    }

    @Override
    public final void release() {
        super.release();
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    @Override
    public final void show(Activity activity) {
        // Must run before release, which sets rewardVideoAd to null.
        rewardVideoAd.show(activity);
    }

    @Override
    public final void onAdShown() {

    }

    @Override
    public final void loadInternal(com.bumptech.glide.load.data.AdsLoadRequest adRequest) {
        // Passes the request's "reward_verify" value to AdCodeHelpers.evaluate.
        HashMap registrations = AdsRegistry.extraTypes;
        androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(
            adRequest.wDzsdcnucK("reward_verify"));
    }

    @Override
    public final UniAds.AdsType getAdsType() {
        return UniAds.AdsType.REWARD_VIDEO;
    }
}
