/*
 * Receives ATInterstitialExListener callbacks for an InterstitialAd2, which sets it on its
 * ATInterstitial before loading.
 */
package ads;

import com.anythink.interstitial.api.ATInterstitialExListener;

public final class InterstitialExListener implements ATInterstitialExListener {

    public final InterstitialAd2 owner;

    public InterstitialExListener(InterstitialAd2 owner) {
        this.owner = owner;
    }
}
