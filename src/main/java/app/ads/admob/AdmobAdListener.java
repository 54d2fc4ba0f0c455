/*
 * Adapts AdMob SDK AdListener callbacks to several kinds of owner, switching on kind in every
 * method to cast owner and forward the event. For kind 0, a successful load records response info,
 * attaches paid events and marks the ad loaded. For kinds 0 and 1, it reports load failures and
 * posts show and dismiss through the ad's own adListener, while kinds 2 and 3 forward to a wrapped
 * listener. Each branch calls the SDK superclass method first. In onAdLoaded and onAdOpened the
 * default branch only calls super, but in the other callbacks it treats owner as an
 * InterstitialAdCallback.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import banner.BannerAdCallback;
import interstitial.InterstitialAdCallback;

/**
 * Routes AdMob callbacks to owner according to kind. Kind 0 expects a BannerExpressLoader, 1 an
 * AdmobNativeExpressAd, 2 a BannerAdCallback and 3 an InterstitialAdCallback. An owner of the
 * wrong type fails its cast when the callback fires.
 */
public final class AdmobAdListener extends AdListener {

    public final Object owner;
    /**
     * The kind is fixed at construction, so a given listener always routes to the same branch.
     */
    public final int kind;

    public AdmobAdListener(final Object owner, int type) {
        this.kind = type;
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded() {
        switch (kind) {
            case 0: {
                super.onAdLoaded();
                BannerExpressLoader loader = (BannerExpressLoader) owner;
                // Response info and the paid-event listener are set before markLoaded hands the ad
                // to the load callback, so the receiver sees the source fields already filled.
                loader.updateResponseInfo(loader.adView.getResponseInfo());
                loader.adView.setOnPaidEventListener(loader.paidEventListener);
                loader.markLoaded();
                break;
            }
            case 1: {
                // Kind 1 does nothing beyond super when an ad loads.
                super.onAdLoaded();
                break;
            }
            case 2: {
                super.onAdLoaded();
                ((BannerAdCallback) owner).listener.onAdLoaded();
                break;
            }
            case 3: {
                super.onAdLoaded();
                ((InterstitialAdCallback) owner).listener.onAdLoaded();
                break;
            }
            // Kinds outside 0 to 3 only reach super here.
            default: {
                super.onAdLoaded();
            }
        }
    }

    @Override
    public final void onAdImpression() {
        switch (kind) {
            case 0: {
                super.onAdImpression();
                BannerExpressLoader loader = (BannerExpressLoader) owner;
                // An impression is posted as a show event on the ad's event handler.
                loader.adListener.postShow();
                break;
            }
            case 1: {
                super.onAdImpression();
                AdmobNativeExpressAd loader = (AdmobNativeExpressAd) owner;
                loader.adListener.postShow();
                break;
            }
            case 2: {
                super.onAdImpression();
                ((BannerAdCallback) owner).listener.onAdImpression();
                break;
            }
            // There is no case 3 here, so kind 3 and any unknown kind fall into this default and
            // are cast to InterstitialAdCallback.
            default: {
                super.onAdImpression();
                ((InterstitialAdCallback) owner).listener.onAdImpression();
            }
        }
    }

    @Override
    public final void onAdOpened() {
        switch (kind) {
            case 0: {
                super.onAdOpened();
                break;
            }
            case 1: {
                super.onAdOpened();
                break;
            }
            case 2: {
                super.onAdOpened();
                ((BannerAdCallback) owner).listener.onAdOpened();
                break;
            }
            case 3: {
                super.onAdOpened();
                ((InterstitialAdCallback) owner).listener.onAdOpened();
                break;
            }
            default: {
                super.onAdOpened();
            }
        }
    }

    @Override
    public final void onAdClicked() {
        switch (kind) {
            case 0: {
                super.onAdClicked();
                BannerExpressLoader loader = (BannerExpressLoader) owner;
                loader.adListener.postError(null);
                break;
            }
            case 1: {
                super.onAdClicked();
                AdmobNativeExpressAd loader = (AdmobNativeExpressAd) owner;
                loader.adListener.postError(null);
                break;
            }
            case 2: {
                super.onAdClicked();
                ((BannerAdCallback) owner).listener.onAdClicked();
                break;
            }
            default: {
                super.onAdClicked();
                ((InterstitialAdCallback) owner).listener.onAdClicked();
            }
        }
    }

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 0: {
                super.onAdClosed();
                BannerExpressLoader loader = (BannerExpressLoader) owner;
                // A close is reported as a dismiss on the ad's event handler.
                loader.adListener.postDismiss();
                break;
            }
            case 1: {
                super.onAdClosed();
                AdmobNativeExpressAd loader = (AdmobNativeExpressAd) owner;
                loader.adListener.postDismiss();
                break;
            }
            case 2: {
                super.onAdClosed();
                ((BannerAdCallback) owner).listener.onAdClosed();
                break;
            }
            // The default branch again covers kind 3 and unknown kinds through the
            // InterstitialAdCallback cast.
            default: {
                super.onAdClosed();
                ((InterstitialAdCallback) owner).listener.onAdClosed();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        switch (kind) {
            case 0: {
                super.onAdFailedToLoad(loadAdError);
                BannerExpressLoader loader = (BannerExpressLoader) owner;
                // The raw SDK code and message are passed on; notifyLoadFailed maps the code,
                // fills extras and releases the ad.
                loader.notifyLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                break;
            }
            case 1: {
                super.onAdFailedToLoad(loadAdError);
                AdmobNativeExpressAd loader = (AdmobNativeExpressAd) owner;
                loader.notifyLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                break;
            }
            case 2: {
                super.onAdFailedToLoad(loadAdError);
                BannerAdCallback wrapper = (BannerAdCallback) owner;
                // The ad view is removed from its container before the failure is reported, and
                // only when both exist, so the failed view does not stay in the layout.
                if (null != wrapper.holder.container && null != wrapper.holder.adView) {
                    wrapper.holder.container.removeView(wrapper.holder.adView);
                }
                wrapper.listener.onAdFailedToLoad(loadAdError.getCode(),
                        loadAdError.getMessage());
                break;
            }
            // The default branch covers kind 3 and any unknown kind, applying the same view
            // removal before forwarding the failure.
            default: {
                super.onAdFailedToLoad(loadAdError);
                InterstitialAdCallback wrapper = (InterstitialAdCallback) owner;
                if (null != wrapper.holder.container && null != wrapper.holder.adView) {
                    wrapper.holder.container.removeView(wrapper.holder.adView);
                }
                wrapper.listener.onAdFailedToLoad(loadAdError.getCode(),
                        loadAdError.getMessage());
            }
        }
    }
}
