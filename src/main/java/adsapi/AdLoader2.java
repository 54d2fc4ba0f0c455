package adsapi;

/**
 * A page's loader: the listener gets the next ad of the page, from the preload queue or a new
 * load.
 */
public interface AdLoader2 {
    void addListener(AdsListener listener);
}
