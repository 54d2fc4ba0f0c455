/*
 * Stand-in for the Facebook SDK's entry point, whose servers can't be reached here. The SDK starts
 * only with a Facebook application id, which this app doesn't carry, so it reports that it is not
 * initialized and the app's Facebook branches stay off.
 */
package com.facebook;

public final class FacebookSdk {
    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
