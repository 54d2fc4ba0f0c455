/*
 * Handles MAX rewarded ad callbacks for one AppLovinFullscreenAd. A load stores and binds the ad,
 * optionally requests a client bid from its revenue, and then dispatches the load. Display posts
 * show, while hiding and display failure post dismiss and then release the ad. A granted reward is
 * logged as a raw ad event, and clicks and rewards are reported through bidCallbackHolder when the
 * placement's flags ask for it.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.text.SimpleDateFormat;

import ads.core.AdEventLogger;
import ads.core.AdEventParams;

/**
 * Maps MAX rewarded callbacks onto AppLovinFullscreenAd. adParams must be
 * UniAdsProto.AppLovinRewardParams and adInstance must be UniAdsProto.RewardParams, or the casts
 * throw.
 */
public final class RewardedAdListener implements MaxRewardedAdListener {

    public final AppLovinFullscreenAd rewardedAd;

    public RewardedAdListener(AppLovinFullscreenAd fullscreenAd) {
        this.rewardedAd = fullscreenAd;
    }

    @Override
    public final void onAdLoaded(final MaxAd maxAd) {
        AppLovinFullscreenAd fullscreenAd = rewardedAd;
        fullscreenAd.maxAd = maxAd;
        fullscreenAd.bindAd(maxAd);
        // With client RTB the revenue is scaled by 100000 and truncated before requestBid, so
        // 0.125 becomes 12500.
        if (((UniAdsProto.AppLovinRewardParams) fullscreenAd.adParams).appLovinClientRTB) {
            fullscreenAd.requestBid((int) (fullscreenAd.maxAd.getRevenue() * 100000));
        }
        fullscreenAd.dispatchLoaded();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        rewardedAd.onLoadFailed(error.getCode(), error.getMessage());
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        AppLovinFullscreenAd fullscreenAd = rewardedAd;
        // A click is reported only when the RewardParams in adInstance set reportClick, and it is
        // tagged with action click_video_bar.
        if (((UniAdsProto.RewardParams) fullscreenAd.adInstance).reportClick) {
            fullscreenAd.bidCallbackHolder.postError(androidx.constraintlayout.core.parser.AdCodeHelpers.singleEntryMap("action", "click_video_bar"));
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        rewardedAd.bidCallbackHolder.postShow();
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        AppLovinFullscreenAd fullscreenAd = rewardedAd;
        fullscreenAd.bidCallbackHolder.postDismiss();
        fullscreenAd.release();
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        AppLovinFullscreenAd fullscreenAd = rewardedAd;
        androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(fullscreenAd.appOpenAd);

        // The event records the ad's fields through AdEventLogger.logAdEvent and then marks itself
        // as a reward verification. put takes the value before the key, so raw_event_name is set
        // to reward_verify and reward_verify is set to true.
        SimpleDateFormat dateFormat = AdEventLogger.DATE_FORMAT;
        AdEventParams adInfoSink = new AdEventParams("event_ad_raw");
        AdEventLogger.logAdEvent(fullscreenAd, adInfoSink);
        adInfoSink.put("reward_verify", "raw_event_name");
        adInfoSink.put(Boolean.TRUE, "reward_verify");
        adInfoSink.send();

        // The reward is reported to the callback holder only when reportReward is set. The logged
        // event above is sent either way.
        if (((UniAdsProto.RewardParams) fullscreenAd.adInstance).reportReward) {
            fullscreenAd.bidCallbackHolder.postError(androidx.constraintlayout.core.parser.AdCodeHelpers.singleEntryMap("action", "reward_verify"));
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AppLovinFullscreenAd fullscreenAd = rewardedAd;
        // A failed display ends the same way as a hidden ad: dismiss is posted and then the ad is
        // released.
        fullscreenAd.bidCallbackHolder.postDismiss();
        fullscreenAd.release();
    }
}
