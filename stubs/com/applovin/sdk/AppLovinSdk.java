/*
 * Stand-in for the AppLovin MAX SDK object, whose servers can't be reached here: it initializes
 * at once (the callback comes on the main thread) and keeps its settings.
 */
package com.applovin.sdk;

import android.content.Context;

import adstandin.PlainAd;

public final class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        PlainAd.post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
