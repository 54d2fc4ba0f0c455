package com.ironsource.mediationsdk;

import android.app.Activity;

/**
 * Stand-in for the IronSource mediation SDK: the app only tells it that an activity resumed.
 * There is no IronSource network here, so it keeps nothing.
 */
public final class IronSource {
    private IronSource() {
    }

    public static void onResume(Activity activity) {
    }
}
