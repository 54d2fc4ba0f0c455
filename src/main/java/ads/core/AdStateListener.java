package ads.core;

/**
 * Told of an RTB offer's outcome for its ad: ready once the auction has a result, shown when it
 * won the page.
 */
public interface AdStateListener {
    void onAdShown();

    void onAdReady();
}
