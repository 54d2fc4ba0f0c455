package banner;

import android.view.View;
import android.view.ViewGroup;

import app.ads.admob.AdWrapperListener;

/**
 * A plain AdMob wrapper's banner (AdmobAdListener kind 2): its caller, and the container its view
 * is taken out of when the load fails.
 */
public final class BannerAdCallback {
    public AdWrapperListener listener;
    public final Holder holder = new Holder();

    public static final class Holder {
        public ViewGroup container;
        public View adView;
    }
}
