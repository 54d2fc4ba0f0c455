/*
 * Stand-in for a Google Mobile Ads load error; the stand-in's only one is no fill, code 3 (see
 * StandIn.java).
 */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
