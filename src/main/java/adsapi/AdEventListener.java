package adsapi;

/**
 * What the app hears of an ad once it is shown. Calls arrive on the main thread.
 */
public interface AdEventListener {
    void onAdShow();

    void onAdClicked();

    void onAdDismissed(AdBase ad);
}
