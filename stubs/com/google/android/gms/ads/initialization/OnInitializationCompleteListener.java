/*
 * Stand-in for Google Mobile Ads' initialization callback (see MobileAds.java).
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
