/*
 * Holds the TradPlusRewardAd that created it; that ad attaches it to its TPReward.
 */
package app.ads.tradplus;

import com.tradplus.ads.open.reward.RewardAdListener;

public final class TradPlusRewardListener implements RewardAdListener {

    public final TradPlusRewardAd ad;

    public TradPlusRewardListener(TradPlusRewardAd ad) {
        this.ad = ad;
    }
}
