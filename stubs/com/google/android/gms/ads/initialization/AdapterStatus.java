/*
 * Stand-in for the state of a Google Mobile Ads mediation adapter (see InitializationStatus.java).
 */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State {
        NOT_READY,
        READY
    }

    State getInitializationState();

    String getDescription();
}
