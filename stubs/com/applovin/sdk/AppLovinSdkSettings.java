/*
 * Stand-in for the AppLovin MAX SDK settings (see AppLovinSdk.java): it keeps the mute flag.
 */
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
