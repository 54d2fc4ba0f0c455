/*
 * Passes the Google Mobile Ads SDK's interstitial load results on to a mediation listener, and
 * always names the stored adapter as the source. On success it stores the loaded ad on the adapter
 * and attaches a full-screen content callback built from the same adapter and listener. Only after
 * that does it report the load, so the listener is told once the ad is fully wired.
 */
package com.google.ads.mediation;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class FY77DjfpqUBr7omKlLEswVukf8 extends InterstitialAdLoadCallback {
    public final AbstractAdViewAdapter da21XNSEkg5c;
    public final MediationInterstitialListener gsR1Q2NGht;

    public FY77DjfpqUBr7omKlLEswVukf8(AbstractAdViewAdapter adView, MediationInterstitialListener listener) {
        this.da21XNSEkg5c = adView;
        this.gsR1Q2NGht = listener;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load stores nothing and attaches no callback; the error goes straight through.
        this.gsR1Q2NGht.onAdFailedToLoad(this.da21XNSEkg5c, loadAdError);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // The ad is stored before the listener is told, so it is already on the adapter when
        // onAdLoaded arrives.
        this.da21XNSEkg5c.mInterstitialAd = interstitialAd;
        // The callback is registered before the load is reported, so this ad's full-screen events
        // are routed from the start.
        interstitialAd.setFullScreenContentCallback(new b4AeJMLsxfO(this.da21XNSEkg5c, this.gsR1Q2NGht));
        this.gsR1Q2NGht.onAdLoaded(this.da21XNSEkg5c);
    }
}
