/*
 * Stand-in for the AppLovin MAX banner listener; the stand-in banner never expands.
 */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
