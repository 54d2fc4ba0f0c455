/*
 * Holds a fullscreen ad object and an ad unit identifier so that one of three static methods of
 * MaxFullscreenAdImpl can run later on whichever thread or executor receives this Runnable; the
 * mode fixed at construction picks the method, and both stored values are passed unchanged as its
 * arguments.
 */
package com.applovin.impl.mediation.ads;

public final class FullscreenAdTaskRunnable implements Runnable {
    // Selects which call run() makes.
    public final int mode;

    public final String adUnitId;
    public final MaxFullscreenAdImpl ad;

    public FullscreenAdTaskRunnable(MaxFullscreenAdImpl maxFullscreenAdImpl, String adUnitId, int mode) {
        this.mode = mode;
        this.ad = maxFullscreenAdImpl;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String adUnitId = this.adUnitId;
        MaxFullscreenAdImpl maxFullscreenAdImpl = this.ad;
        // Only 0 and 1 are matched explicitly; any other value, including 2, negatives and larger
        // codes, falls to the default branch.
        switch (mode) {
            case 0:
                MaxFullscreenAdImpl.gsR1Q2NGht(maxFullscreenAdImpl, adUnitId);
                return;
            case 1:
                MaxFullscreenAdImpl.CfDJVBV23S39f53OPjuNZrddRr(maxFullscreenAdImpl, adUnitId);
                return;
            default:
                MaxFullscreenAdImpl.wDzsdcnucK(maxFullscreenAdImpl, adUnitId);
                return;
        }
    }
}
