package adsapi;

/**
 * The outcome of one page load: exactly one of the two is called, on the main thread.
 */
public interface AdsListener {
    void onAdLoaded(AdProvider ad);

    void onAdFailed();
}
