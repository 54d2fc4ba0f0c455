package ads.interstitial;

import com.google.android.gms.ads.FullScreenContentCallback;

import ads.callback.ReadyCallback;
import app.ads.admob.AdWrapperListener;
import app.ads.admob.AdWrapperTarget;

/**
 * A plain AdMob wrapper's rewarded load (RewardedLoadCallback kind other): its caller, the
 * full-screen callback given to the ad, where the ad goes and the optional ready notice.
 */
public final class InterstitialAdLoader {
    public AdWrapperListener listener;
    public FullScreenContentCallback fullScreenContentCallback;
    public AdWrapperTarget adHolder;
    public ReadyCallback readyCallback;
}
