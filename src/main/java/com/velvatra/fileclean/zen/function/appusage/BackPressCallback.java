/*
 * Enabled back-press callback that forwards each back press to the ZFAppUsageActivity passed in.
 */
package com.velvatra.fileclean.zen.function.appusage;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final ZFAppUsageActivity activity;

    public BackPressCallback(ZFAppUsageActivity activity) {
        // Passing true enables the callback from the start, so it intercepts back presses as soon
        // as it is registered.
        super(true);
        this.activity = activity;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackPressed() {
        this.activity.onBackPressed();
    }
}
