package app.ads.admob;

/**
 * The plain AdMob wrapper's rewarded-ad holders that FullScreenCallbackAdapter (kinds 2 and 3)
 * reports to.
 */
public final class RewardedAdsContainer {
    public static final class AdCallbackListener {
        public AdWrapperListener listener;
    }

    public static final class RewardedAdLoader {
        public AdWrapperListener listener;
    }
}
