package com.zenralix.uniads.internal;

import android.app.Activity;

/**
 * The detached activity that UniAdsManager makes through Instrumentation.newActivity; it is the
 * context of loads that need an activity before any screen gives one. It is never started.
 */
public final class PlaceholderActivity extends Activity {
}
