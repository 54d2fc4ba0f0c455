/*
 * Wraps one AdMob full-screen ad, either an app-open ad or an interstitial. The constructor reads
 * the placement's parameters to pick which kind to use and starts the load at once. An
 * asynchronous load callback later stores the loaded ad in the matching field. show() displays
 * that ad only if it has arrived, and release() detaches the callbacks and drops the references,
 * so any later show() does nothing.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.ContextWrapper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.UUID;

import adsapi.FullScreenAd;

/**
 * Implementation of [[AdmobAd]].
 */
public final class InterstitialAdController extends AdmobAd implements FullScreenAd {
  public final UniAds.AdsType adsType;
  /**
   * One callback instance is shared by both ad kinds and is attached just before each show;
   * variant 0 is passed with this controller.
   */
  public final FullScreenCallbackAdapter fullScreenCallback = new FullScreenCallbackAdapter(this, 0);

  /**
   * Fixed in the constructor; it decides which load runs and which of the two ad fields show() and
   * release() use.
   */
  public boolean useAppOpen = false;
  /**
   * Null until the load callback stores the ad, and null again after release(); only the field
   * matching useAppOpen is ever set.
   */
  public InterstitialAd interstitialAd;
  public AppOpenAd appOpenAd;

  public InterstitialAdController(
      ContextWrapper context,
      UniAds.AdsType adsType,
      UUID uuid,
      UniAdsProto.AdsPage adsPage,
      UniAdsProto.AdsPlacement adsPlacement,
      int index,
      com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 handler,
      long timeout) {
    super(context, uuid, adsPage, adsPlacement, index, handler, timeout);
    // Both load callbacks are built, but only the one for the chosen ad kind is handed to a load
    // call.
    AppOpenLoadCallback appOpenLoadHandler = new AppOpenLoadCallback(this);
    InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this, 0);
    this.adsType = adsType;

    // INTERSTITIAL_EXPRESS reads the plain interstitial parameters; every other ads type reads the
    // extended ones.
    if (this.adsType == UniAds.AdsType.INTERSTITIAL_EXPRESS) {
      UniAdsProto.InterstitialExpressParams params = adsPlacement.getInterstitialExpress();
      // A missing params object or missing admobParams is replaced by a fresh one, so appOpenAds
      // falls back to its default value instead of failing.
      if (params == null) {
        params = new UniAdsProto.InterstitialExpressParams();
      }
      if (params.admobParams == null) {
        params.admobParams = new UniAdsProto.AdmobInterstitialParams();
      }
      useAppOpen = params.admobParams.appOpenAds;
    } else {
      UniAdsProto.ExtInterstitialExpressParams params = adsPlacement.getExtInterstitialExpress();
      if (params == null) {
        params = new UniAdsProto.ExtInterstitialExpressParams();
      }
      if (params.admobParams == null) {
        params.admobParams = new UniAdsProto.AdmobInterstitialParams();
      }
      useAppOpen = params.admobParams.appOpenAds;
    }

    // The placement id serves as the ad unit id for either kind of load.
    String adUnitId = adsPlacement.base.placementId;
    if (useAppOpen) {
      AdRequest request = new AdRequest.Builder().build();
      checkTestDevice(request);
      // Returns at once; the loaded ad or the error reaches the controller later through
      // appOpenLoadHandler.
      AppOpenAd.load(context, adUnitId, request, appOpenLoadHandler);
    } else {
      AdRequest request = new AdRequest.Builder().build();
      checkTestDevice(request);
      InterstitialAd.load(context, adUnitId, request, loadCallback);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void loadInternal(com.bumptech.glide.load.data.AdsLoadRequest data) {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final UniAds.AdsType getAdsType() {
    return adsType;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void show(Activity activity) {
    // When the load has not finished or has failed, the field is still null and show() returns
    // without doing anything.
    if (useAppOpen) {
      if (appOpenAd != null) {
        appOpenAd.setFullScreenContentCallback(fullScreenCallback);
        appOpenAd.show(activity);
      }
    } else {
      if (interstitialAd != null) {
        // Only the interstitial path calls resumeIronSource, and it does so before the content
        // callback is attached.
        resumeIronSource(activity);
        interstitialAd.setFullScreenContentCallback(fullScreenCallback);
        interstitialAd.show(activity);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void release() {
    // The listener is cleared first so that no further events reach it while the ads are being
    // detached.
    adListener.listener = null;
    if (interstitialAd != null) {
      interstitialAd.setFullScreenContentCallback(null);
      interstitialAd = null;
    }
    if (appOpenAd != null) {
      appOpenAd.setFullScreenContentCallback(null);
      appOpenAd = null;
    }
  }
}
