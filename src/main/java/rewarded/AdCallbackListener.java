package rewarded;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.admob.AdWrapperListener;
import app.ads.admob.AdWrapperTarget;

/**
 * A plain AdMob wrapper's interstitial load (InterstitialLoadCallback kind 1): its caller, the
 * full-screen callback given to the ad, where the ad goes and the optional ready notice.
 */
public final class AdCallbackListener {
    public AdWrapperListener callback;
    public FullScreenContentCallback fullScreenCallback;
    public AdWrapperTarget loadHandler;
    public Object eventListener;
}
