/*
 * Runs one ad event's bookkeeping as a Runnable: it records the event row, reports the event to
 * the server with the bid config, logs the hourly show, then handles multi-click exit and the
 * splash impression, in that order.
 */
package ads.tracking;

import ads.core.BidConfig;

import adsapi.AdBase;

public final class IntegrityRunnable implements Runnable {
    public final AdAnalytics analytics;
    public final AdBase base;
    public final int attempt;
    public final BidConfig result;

    public IntegrityRunnable(AdAnalytics analytics, AdBase base, int attempt, BidConfig result) {
        this.analytics = analytics;
        this.base = base;
        this.attempt = attempt;
        this.result = result;
    }

    @Override
    public final void run() {
        int attempt = this.attempt;
        AdBase base = this.base;
        AdAnalytics aa = this.analytics;
        // An exception in any step skips the steps after it and is discarded.
        try {
            AdAnalytics.insertEventRow(aa, base, attempt);
            AdAnalytics.reportAdToServer(aa, base, attempt, result);
            AdAnalytics.logHourlyAdShow(aa, base);
            AdAnalytics.handleMultiClickExit(aa, base, attempt);
            AdAnalytics.handleSplashImpression(aa, base, attempt);
        } catch (Exception e) {}
    }
}
