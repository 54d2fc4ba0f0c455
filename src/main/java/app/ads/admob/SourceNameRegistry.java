package app.ads.admob;

/**
 * The ad source of the AdMob ad loaded last, by any AdmobAd.
 */
public final class SourceNameRegistry {
    public static String name;
}
