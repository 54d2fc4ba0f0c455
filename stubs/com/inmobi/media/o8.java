package com.inmobi.media;

import android.view.View;

/**
 * Stand-in for InMobi's internal click handler o8 (an R8-renamed class of the InMobi SDK), which
 * the app's merged click listeners hand clicks on InMobi's own ad views to. No InMobi ad view is
 * ever shown here, so a click reaches nothing.
 */
public final class o8 {
    public static void a(o8 target, View view) {
    }
}
