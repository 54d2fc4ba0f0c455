/*
 * Stand-in for the Adjust SDK, whose attribution servers can't be reached here. It keeps the
 * config it was started with, whether the app is in the foreground and the push token; with no
 * server to answer, no attribution ever arrives, so getAttribution stays null and the listener is
 * never called.
 */
package com.adjust.sdk;

import android.content.Context;

public final class Adjust {
    public static AdjustConfig config;
    public static boolean resumed;
    public static String pushToken;
    private static AdjustAttribution attribution;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }
}
