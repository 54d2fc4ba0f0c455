/*
 * Receives a loaded AdMob native ad and stores it on its AdmobNativeExpressAd. It records the
 * response info and attaches the paid-event listener before marking the ad loaded.
 */
package app.ads.admob;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener{public final AdmobNativeExpressAd owner;public NativeAdLoadedListener(AdmobNativeExpressAd admobNativeAd){this.owner=admobNativeAd;}@Override public void onNativeAdLoaded(NativeAd nativeAd){AdmobNativeExpressAd owner=this.owner;owner.nativeAd=nativeAd;owner.updateResponseInfo(nativeAd.getResponseInfo());nativeAd.setOnPaidEventListener(owner.paidEventListener);owner.markLoaded();}}
