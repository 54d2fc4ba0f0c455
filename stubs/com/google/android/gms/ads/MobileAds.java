/*
 * Stand-in for Google Mobile Ads (AdMob), whose servers can't be reached here: initialization
 * completes at once on the main thread, with no mediation adapters.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import adstandin.PlainAd;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        PlainAd.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
