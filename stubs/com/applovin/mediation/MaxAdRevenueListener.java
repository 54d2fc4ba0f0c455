/*
 * Stand-in for the AppLovin MAX revenue listener; the plain ads earn nothing, so it is never told.
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
