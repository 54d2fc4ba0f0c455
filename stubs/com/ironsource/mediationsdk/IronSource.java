/*
 * Stand-in for the IronSource SDK, a network the ad mediation may use: the app only tells it that
 * an activity resumed, which the stand-in has no use for.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
    private IronSource() {
    }

    public static void onResume(Activity activity) {
    }
}
