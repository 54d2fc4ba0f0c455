/*
 * Receives ATSplashExListener callbacks for the InterstitialAd2 that uses it on app-open
 * placements.
 */
package ads;

import com.anythink.splashad.api.ATSplashExListener;

public final class SplashExListener implements ATSplashExListener {

    public final InterstitialAd2 owner;

    public SplashExListener(InterstitialAd2 owner) {
        this.owner = owner;
    }
}
