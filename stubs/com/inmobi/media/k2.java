package com.inmobi.media;

import android.view.View;

/**
 * Stand-in for InMobi's internal click handler k2 (an R8-renamed class of the InMobi SDK), which
 * the app's merged click listeners hand clicks on InMobi's own ad views to. No InMobi ad view is
 * ever shown here, so a click reaches nothing.
 */
public final class k2 {
    public static void a(k2 target, View view) {
    }
}
