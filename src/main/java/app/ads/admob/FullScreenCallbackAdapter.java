/*
 * Adapts Google Mobile Ads full-screen callbacks to six kinds of target, chosen by an integer type
 * code. Codes 0 and 1 drive an ad object's adListener and release the ad when it closes or fails
 * to show. Codes 2 to 5 forward to the target's listener field. In every callback the superclass
 * method runs first and then the event is dispatched with a switch on type. The target must be of
 * the class matching its code, or the cast in each callback throws ClassCastException.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.HashMap;

public final class FullScreenCallbackAdapter extends FullScreenContentCallback {
    /**
     * Cast on every callback to the class implied by type, so the two fields must be given
     * together consistently.
     */
    public final Object target;
    /**
     * Codes: 0 InterstitialAdController, 1 RewardVideoAd, 2
     * RewardedAdsContainer.AdCallbackListener, 3 RewardedAdsContainer.RewardedAdLoader, 4
     * InterstitialAdsContainer.AdEventListener. Any other value reaches the InterstitialAdLoader
     * branch in every callback except onAdImpression.
     */
    public final int type;

    public FullScreenCallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // For codes 0 and 1 a failed show is handled exactly like a dismissal: the error is not
        // passed on, only postDismiss followed by release. The container targets instead receive
        // the numeric error code and the error's string form.
        switch (this.type) {
            case 0: {
                super.onAdFailedToShowFullScreenContent(error);
                InterstitialAdController controller = (InterstitialAdController) this.target;
                // The dismissal is posted before release, so the listener is notified while the
                // controller still holds its ad.
                controller.adListener.postDismiss();
                controller.release();
                return;
            }
            case 1: {
                super.onAdFailedToShowFullScreenContent(error);
                RewardVideoAd rewardVideoAd = (RewardVideoAd) this.target;
                rewardVideoAd.adListener.postDismiss();
                rewardVideoAd.release();
                return;
            }
            case 2: {
                super.onAdFailedToShowFullScreenContent(error);
                ((RewardedAdsContainer.AdCallbackListener) this.target).listener.onAdFailedToShow(
                        error.getCode(), error.toString());
                return;
            }
            case 3: {
                super.onAdFailedToShowFullScreenContent(error);
                ((RewardedAdsContainer.RewardedAdLoader) this.target).listener.onAdFailedToShow(
                        error.getCode(), error.toString());
                return;
            }
            case 4: {
                super.onAdFailedToShowFullScreenContent(error);
                ((InterstitialAdsContainer.AdEventListener) this.target).listener
                        .onAdFailedToShow(error.getCode(), error.toString());
                return;
            }
            default: {
                super.onAdFailedToShowFullScreenContent(error);
                ((InterstitialAdsContainer.InterstitialAdLoader) this.target).listener
                        .onAdFailedToShow(error.getCode(), error.toString());
                return;
            }
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Mirrors the failure path for codes 0 and 1. Container targets get onAdClosed with no
        // arguments.
        switch (this.type) {
            case 0: {
                super.onAdDismissedFullScreenContent();
                InterstitialAdController controller = (InterstitialAdController) this.target;
                controller.adListener.postDismiss();
                controller.release();
                return;
            }
            case 1: {
                super.onAdDismissedFullScreenContent();
                RewardVideoAd rewardVideoAd = (RewardVideoAd) this.target;
                rewardVideoAd.adListener.postDismiss();
                rewardVideoAd.release();
                return;
            }
            case 2: {
                super.onAdDismissedFullScreenContent();
                ((RewardedAdsContainer.AdCallbackListener) this.target).listener.onAdClosed();
                return;
            }
            case 3: {
                super.onAdDismissedFullScreenContent();
                ((RewardedAdsContainer.RewardedAdLoader) this.target).listener.onAdClosed();
                return;
            }
            case 4: {
                super.onAdDismissedFullScreenContent();
                ((InterstitialAdsContainer.AdEventListener) this.target).listener.onAdClosed();
                return;
            }
            default: {
                super.onAdDismissedFullScreenContent();
                ((InterstitialAdsContainer.InterstitialAdLoader) this.target).listener.onAdClosed();
                return;
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Codes 0 and 1 report the show through postShow. The other codes call onAdOpened on the
        // target's listener.
        switch (this.type) {
            case 0:
                super.onAdShowedFullScreenContent();
                ((InterstitialAdController) this.target).adListener.postShow();
                return;
            case 1:
                super.onAdShowedFullScreenContent();
                ((RewardVideoAd) this.target).adListener.postShow();
                return;
            case 2:
                super.onAdShowedFullScreenContent();
                ((RewardedAdsContainer.AdCallbackListener) this.target).listener.onAdOpened();
                return;
            case 3:
                super.onAdShowedFullScreenContent();
                ((RewardedAdsContainer.RewardedAdLoader) this.target).listener.onAdOpened();
                return;
            case 4:
                super.onAdShowedFullScreenContent();
                ((InterstitialAdsContainer.AdEventListener) this.target).listener.onAdOpened();
                return;
            default:
                super.onAdShowedFullScreenContent();
                ((InterstitialAdsContainer.InterstitialAdLoader) this.target).listener.onAdOpened();
                return;
        }
    }

    @Override
    public final void onAdClicked() {
        switch (this.type) {
            // For code 0 every click is forwarded through postError with null extras.
            case 0: {
                super.onAdClicked();
                ((InterstitialAdController) this.target).adListener.postError(null);
                return;
            }
            case 1: {
                super.onAdClicked();
                RewardVideoAd rewardVideoAd = (RewardVideoAd) this.target;
                // For code 1 a click is forwarded only when reportClick is set, carrying a
                // one-entry map of action to click_video_bar. Otherwise the click is dropped after
                // the superclass call.
                if (rewardVideoAd.rewardParams.reportClick) {
                    HashMap map = androidx.constraintlayout.core.parser.AdCodeHelpers.singleEntryMap("action", "click_video_bar");

                    rewardVideoAd.adListener.postError(map);
                }
                return;
            }
            case 2: {
                super.onAdClicked();
                ((RewardedAdsContainer.AdCallbackListener) this.target).listener.onAdClicked();
                return;
            }
            case 3: {
                super.onAdClicked();
                ((RewardedAdsContainer.RewardedAdLoader) this.target).listener.onAdClicked();
                return;
            }
            case 4: {
                super.onAdClicked();
                ((InterstitialAdsContainer.AdEventListener) this.target).listener.onAdClicked();
                return;
            }
            default: {
                super.onAdClicked();
                ((InterstitialAdsContainer.InterstitialAdLoader) this.target).listener.onAdClicked();
                return;
            }
        }
    }

    @Override
    public final void onAdImpression() {
        // Unlike the other callbacks, the default branch here forwards nothing. Codes 0 and 1
        // therefore only reach the superclass, and code 5 needs its own case to reach
        // InterstitialAdLoader's listener.
        switch (this.type) {
            case 1:
                super.onAdImpression();
                return;
            case 2:
                super.onAdImpression();
                ((RewardedAdsContainer.AdCallbackListener) this.target).listener.onAdImpression();
                return;
            case 3:
                super.onAdImpression();
                ((RewardedAdsContainer.RewardedAdLoader) this.target).listener.onAdImpression();
                return;
            case 4:
                super.onAdImpression();
                ((InterstitialAdsContainer.AdEventListener) this.target).listener.onAdImpression();
                return;
            case 5:
                super.onAdImpression();
                ((InterstitialAdsContainer.InterstitialAdLoader) this.target).listener.onAdImpression();
                return;
            default:
                super.onAdImpression();
                return;
        }
    }
}
