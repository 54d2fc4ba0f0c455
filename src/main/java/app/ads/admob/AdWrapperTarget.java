package app.ads.admob;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Where the plain AdMob wrapper's loaders put the ad they loaded (InterstitialLoadCallback,
 * RewardedLoadCallback).
 */
public interface AdWrapperTarget {
    void onLoaded(InterstitialAd ad);

    void setRewardedAd(RewardedAd ad);
}
