/*
 * Stand-in for the configuration the AppLovin MAX SDK hands over when it is initialized (see
 * AppLovinSdk.java); the app reads nothing from it.
 */
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
