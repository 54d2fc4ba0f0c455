package adsapi;

import android.app.Activity;

/**
 * A standalone ad (interstitial, app-open, reward) that shows itself over the given activity.
 */
public interface FullScreenAd extends AdBase {
    void show(Activity activity);
}
