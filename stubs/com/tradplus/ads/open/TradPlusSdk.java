/*
 * Stand-in for the TradPlus SDK, whose servers can't be reached here: it keeps the app id it is
 * initialized with. The TradPlus listeners declare no callbacks (nor do the app's listeners that
 * extend them), so a TradPlus load or show is never reported to the app.
 */
package com.tradplus.ads.open;

import android.content.Context;

public final class TradPlusSdk {
    private static String appId;

    private TradPlusSdk() {
    }

    public static void initSdk(Context context, String appId) {
        TradPlusSdk.appId = appId;
    }
}
