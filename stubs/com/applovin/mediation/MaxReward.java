/*
 * Stand-in for the reward an AppLovin MAX rewarded ad grants; the app reads nothing from it.
 */
package com.applovin.mediation;

public final class MaxReward {
}
