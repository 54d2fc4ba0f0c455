package com.bumptech.glide;

import com.zenralix.uniads.internal.UniAdsErrorCode;

/**
 * Shared helpers. Tirc2WMUl3PjtTW2i maps an AdMob load-error code to the runtime's error code
 * (AdmobAd); app.util.ErrorCodeMapper does the same for AppLovin MAX codes.
 */
public final class e6S5jsN3aXJpQMiFbRI {
    private e6S5jsN3aXJpQMiFbRI() {
    }

    public static UniAdsErrorCode Tirc2WMUl3PjtTW2i(int code) {
        switch (code) {
            case 2:
                return UniAdsErrorCode.NETWORK_ERROR;
            case 3:
                return UniAdsErrorCode.NOFILL;
            default:
                return UniAdsErrorCode.INTERNAL_ERROR;
        }
    }
}
