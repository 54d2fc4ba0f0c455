package ads.listener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.HashMap;

import ads.callback.ReadyCallback;
import ads.core.AdEventLogger;
import ads.core.AdEventParams;
import app.ads.admob.RewardVideoAd;

/**
 * Kind 17: the reward listener of an AdMob RewardVideoAd. A reward is logged as event_ad_raw with
 * reward_verify set and, when the placement reports rewards, passed on as a click tagged
 * action=reward_verify, as the AppLovin reward listener does. Other kinds are the plain AdMob
 * wrapper's ready notice, which nothing in the app asks for.
 */
public final class AdReadyListener implements ReadyCallback, OnUserEarnedRewardListener {
    public final Object target;
    public final int kind;

    public AdReadyListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onAdReady() {
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        if (kind != 17) {
            return;
        }
        RewardVideoAd ad = (RewardVideoAd) target;
        AdEventParams event = new AdEventParams("event_ad_raw");
        AdEventLogger.logAdEvent(ad, event);
        event.put("reward_verify", "raw_event_name");
        event.put(Boolean.TRUE, "reward_verify");
        event.send();
        if (ad.rewardParams.reportReward) {
            HashMap action = androidx.constraintlayout.core.parser.AdCodeHelpers.singleEntryMap("action", "reward_verify");
            ad.adListener.postError(action);
        }
    }
}
