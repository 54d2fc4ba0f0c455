/*
 * Stand-in for Bugly's crash reporter, whose servers can't be reached here: it keeps the app id and
 * user id that reports would carry, and sends nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    public static String appId;
    public static String userId;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
