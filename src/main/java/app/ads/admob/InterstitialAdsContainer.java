package app.ads.admob;

/**
 * The plain AdMob wrapper's interstitial holders that FullScreenCallbackAdapter (kinds 4 and 5)
 * reports to.
 */
public final class InterstitialAdsContainer {
    public static final class AdEventListener {
        public AdWrapperListener listener;
    }

    public static final class InterstitialAdLoader {
        public AdWrapperListener listener;
    }
}
