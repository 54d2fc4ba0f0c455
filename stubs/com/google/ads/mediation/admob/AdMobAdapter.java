/*
 * Stand-in for Google Mobile Ads' own adapter class, which the app names when it adds network
 * extras to a request.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
