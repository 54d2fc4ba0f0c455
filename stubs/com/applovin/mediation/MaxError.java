/*
 * Stand-in for an AppLovin MAX error (see StandIn.java).
 */
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
