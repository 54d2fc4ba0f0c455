package app.ads.admob;

/**
 * What the plain AdMob wrapper's holders (RewardedAdsContainer, InterstitialAdsContainer,
 * banner.BannerAdCallback, interstitial.*, rewarded.*, ads.rewarded.*, ads.interstitial.*) pass on
 * to their caller: the events that AdmobAdListener, FullScreenCallbackAdapter,
 * InterstitialLoadCallback and RewardedLoadCallback route to them.
 */
public interface AdWrapperListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdFailedToShow(int code, String message);

    void onAdOpened();

    void onAdImpression();

    void onAdClicked();

    void onAdClosed();
}
