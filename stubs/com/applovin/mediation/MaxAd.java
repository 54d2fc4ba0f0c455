/*
 * Stand-in for a loaded AppLovin MAX ad (see StandIn.java for the plain ad the stand-ins serve).
 */
package com.applovin.mediation;

import android.util.Size;

public interface MaxAd {
    String getNetworkPlacement();

    String getNetworkName();

    double getRevenue();

    String getRevenuePrecision();

    String getAdUnitId();

    MaxAdFormat getFormat();

    String getDspName();

    Size getSize();
}
