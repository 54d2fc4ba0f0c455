package adsapi;

/**
 * The result of a page load: holds the winning ad until the app takes it, or gives it back to the
 * runtime's cache by release().
 */
public interface AdProvider {
    /** Finishes the ad's load and hands it over; null once released. */
    AdBase takeAd();

    /** Returns an ad not taken to the cache; after takeAd it does nothing. */
    void release();
}
