/*
 * Stand-in for the TradPlus SDK's global state: it keeps the activity it was last pointed at.
 */
package com.tradplus.ads.base;

import android.app.Activity;

public final class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private Activity activity;

    public static GlobalTradPlus getInstance() {
        return INSTANCE;
    }

    public void refreshContext(Activity activity) {
        this.activity = activity;
    }
}
