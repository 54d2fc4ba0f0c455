package interstitial;

import app.ads.admob.AdWrapperListener;
import banner.BannerAdCallback;

/**
 * A plain AdMob wrapper's ad view that AdmobAdListener's default kind reports to, as
 * banner.BannerAdCallback.
 */
public final class InterstitialAdCallback {
    public AdWrapperListener listener;
    public final BannerAdCallback.Holder holder = new BannerAdCallback.Holder();
}
