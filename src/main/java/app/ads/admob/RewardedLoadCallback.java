/*
 * One load callback for rewarded ads, shared by three owners chosen by adType: 0 is a
 * RewardVideoAd, 1 a RewardedAdLoader, and any other value an InterstitialAdLoader. The target is
 * cast to match, so adType and target must agree when the callback is built. Failures go to the
 * owner's failure path, and successes hand the ad over.
 */
package app.ads.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.callback.ReadyCallback;
import ads.interstitial.InterstitialAdLoader;
import ads.listener.AdReadyListener;
import ads.rewarded.RewardedAdLoader;

/**
 * On failure, type 0 passes the code and message, while both loaders get the full error string. On
 * success, a RewardVideoAd stores the ad and is marked loaded. A loader first tells its listener,
 * attaches its full-screen callback and gives the ad to its holder, then calls the ready callback
 * only if one is set.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback{public final int adType;public final Object target;public RewardedLoadCallback(Object obj,int i){this.adType=i;this.target=obj;}@Override public void onAdFailedToLoad(LoadAdError adError){switch(this.adType){case 0:
{super.onAdFailedToLoad(adError);((RewardVideoAd)this.target).notifyLoadFailed(adError.getCode(),adError.getMessage());return;}case 1:
{super.onAdFailedToLoad(adError);((RewardedAdLoader)this.target).listener.onAdFailedToLoad(adError.getCode(),adError.toString());return;}default:
{super.onAdFailedToLoad(adError);((InterstitialAdLoader)this.target).listener.onAdFailedToLoad(adError.getCode(),adError.toString());return;}}}@Override public void onAdLoaded(RewardedAd rewardedAd){switch(this.adType){case 0:
{super.onAdLoaded(rewardedAd);RewardVideoAd rewardVideoAd=(RewardVideoAd)this.target;rewardVideoAd.rewardedAd=rewardedAd;rewardVideoAd.updateResponseInfo(rewardedAd.getResponseInfo());rewardVideoAd.rewardedAd.setOnPaidEventListener(rewardVideoAd.paidEventListener);rewardVideoAd.markLoaded();return;}case 1:
{super.onAdLoaded(rewardedAd);RewardedAdLoader rewardedAdLoader=(RewardedAdLoader)this.target;rewardedAdLoader.listener.onAdLoaded();rewardedAd.setFullScreenContentCallback(rewardedAdLoader.fullScreenContentCallback);rewardedAdLoader.adHolder.setRewardedAd(rewardedAd);ReadyCallback readyCallback=rewardedAdLoader.readyCallback;if(readyCallback!=null){((AdReadyListener)readyCallback).onAdReady();}return;}default:
{super.onAdLoaded(rewardedAd);InterstitialAdLoader interstitialAdLoader=(InterstitialAdLoader)this.target;interstitialAdLoader.listener.onAdLoaded();rewardedAd.setFullScreenContentCallback(interstitialAdLoader.fullScreenContentCallback);interstitialAdLoader.adHolder.setRewardedAd(rewardedAd);ReadyCallback readyCallback=interstitialAdLoader.readyCallback;if(readyCallback!=null){((AdReadyListener)readyCallback).onAdReady();}return;}}}}
