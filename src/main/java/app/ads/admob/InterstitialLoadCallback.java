/*
 * Serves as the load callback for three kinds of targets, chosen by the integer given at
 * construction. Type 0 feeds an InterstitialAdController, type 1 an AdCallbackListener, and any
 * other value an AdEventListenerA. Each branch first calls the superclass method and then casts
 * target, so a type that does not match the target's class throws ClassCastException. Load
 * failures pass on the error code, and loaded ads are handed over to the target.
 */
package app.ads.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import interstitial.AdEventListenerA;
import ads.listener.AdReadyListener;
import rewarded.AdCallbackListener;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
	// Selects which kind of target receives the callbacks.
	public final int type;
	public final Object target;

	public InterstitialLoadCallback(Object obj, int i) {
		super();
		// Any value other than 0 or 1 selects the AdEventListenerA branch in both callbacks.
		type = i;
		target = obj;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError loadAdError) {
		switch (type) {
			case 0:
				super.onAdFailedToLoad(loadAdError);
				InterstitialAdController interstitialAdController = (InterstitialAdController) target;
				// The controller receives the error message text, while the other two targets
				// receive loadAdError.toString().
				interstitialAdController.notifyLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
				return;
			case 1:
				super.onAdFailedToLoad(loadAdError);
				AdCallbackListener adCallbackListener = (AdCallbackListener) target;
				adCallbackListener.callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
				return;
			default:
				super.onAdFailedToLoad(loadAdError);
				AdEventListenerA adEventListenerA = (AdEventListenerA) target;
				adEventListenerA.callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
				return;
		}
	}

	@Override
	public final void onAdLoaded(InterstitialAd interstitialAd) {
		switch (type) {
			case 0:
				super.onAdLoaded(interstitialAd);
				InterstitialAdController interstitialAdController = (InterstitialAdController) target;
				// The ad is stored before markLoaded() so that a show() triggered by the load
				// notification finds it, and the paid-event listener is attached through the
				// stored field.
				interstitialAdController.interstitialAd = interstitialAd;
				interstitialAdController.updateResponseInfo(interstitialAd.getResponseInfo());
				interstitialAdController.interstitialAd.setOnPaidEventListener(interstitialAdController.paidEventListener);
				interstitialAdController.markLoaded();
				return;
			case 1:
				super.onAdLoaded(interstitialAd);
				AdCallbackListener adCallbackListener = (AdCallbackListener) target;
				adCallbackListener.callback.onAdLoaded();
				// The content callback is set before loadHandler receives the ad, so the ad
				// already reports its events to this listener when it is shown.
				interstitialAd.setFullScreenContentCallback(adCallbackListener.fullScreenCallback);
				adCallbackListener.loadHandler.onLoaded(interstitialAd);
				// eventListener is optional; when it is null the ready notification is skipped,
				// and both paths return.
				AdReadyListener adReadyListener = (AdReadyListener) adCallbackListener.eventListener;
				if (adReadyListener != null) {
					adReadyListener.onAdReady();
					return;
				}
				return;
			default:
				super.onAdLoaded(interstitialAd);
				AdEventListenerA adEventListenerA = (AdEventListenerA) target;
				adEventListenerA.callback.onAdLoaded();
				interstitialAd.setFullScreenContentCallback(adEventListenerA.fullScreenCallback);
				adEventListenerA.loadHandler.onLoaded(interstitialAd);
				AdReadyListener adReadyListener2 = (AdReadyListener) adEventListenerA.eventListener;
				if (adReadyListener2 != null) {
					adReadyListener2.onAdReady();
					return;
				}
				return;
		}
	}
}
