/*
 * Stand-in for the TopOn (AnyThink) SDK, whose servers can't be reached here: it keeps the app id
 * and key it is initialized with. The TopOn stand-ins' listeners declare no callbacks (nor do the
 * app's listeners that implement them), so a TopOn load or show is never reported to the app.
 */
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private static String appId;
    private static String appKey;

    private ATSDK() {
    }

    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }
}
