package ads.api;

/**
 * The answer of AdTracker.checkAdLimits: ads are blocked (with the reason) or allowed.
 */
public interface AdCallback {
    void onBlocked(String reason);

    void onAllowed();
}
