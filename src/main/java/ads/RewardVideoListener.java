/*
 * Reward-video listener for TopOn that holds the RewardVideoAd it reports on, fixed at
 * construction.
 */
package ads;

import com.anythink.rewardvideo.api.ATRewardVideoExListener;

public final class RewardVideoListener implements ATRewardVideoExListener {

    public final RewardVideoAd owner;

    public RewardVideoListener(RewardVideoAd owner) {
        this.owner = owner;
    }

}
