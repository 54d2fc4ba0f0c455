/*
 * Stand-in for the AppLovin MAX revenue listener: a shown plain ad reports its revenue, which is 0.
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
