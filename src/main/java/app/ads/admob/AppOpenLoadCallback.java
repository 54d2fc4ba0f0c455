/*
 * Relays an app-open ad load result to its InterstitialAdController, passing failures on as code
 * and message.
 */
package app.ads.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The ad is stored, its response info recorded and its paid-event listener attached before
 * markLoaded, so all of these are set by the time the controller is flagged loaded.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback{public final InterstitialAdController holder;public AppOpenLoadCallback(InterstitialAdController interstitialAdController){this.holder=interstitialAdController;}@Override public void onAdFailedToLoad(LoadAdError adError){int code;String message;code=adError.getCode();message=adError.getMessage();this.holder.notifyLoadFailed(code,message);}@Override public void onAdLoaded(AppOpenAd appOpenAd){InterstitialAdController holder=this.holder;holder.appOpenAd=appOpenAd;holder.updateResponseInfo(appOpenAd.getResponseInfo());holder.appOpenAd.setOnPaidEventListener(holder.paidEventListener);holder.markLoaded();}}
