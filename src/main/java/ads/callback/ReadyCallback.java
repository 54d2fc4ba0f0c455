package ads.callback;

/**
 * The optional ready notice of the plain AdMob wrapper's loads; RewardedLoadCallback hands it to
 * ads.listener.AdReadyListener.
 */
public interface ReadyCallback {
}
