/*
 * Reports paid revenue for an ad. The first run per AdsEventHandler sends a logged event_ad_paid
 * event, and every run passes the BidConfig to each tracker in the manager's pendingLoaders
 * through logPaidRevenue.
 */
package ads.core;

import adsapi.AdBase;
import adevents.EventDispatcher;
import ads.tracking.AdTracker;

import java.util.ArrayList;

public final class AdEventTask extends AdTask {
    public final BidConfig eventType;
    public final AdsEventHandler owner;

    public AdEventTask(AdsEventHandler owner, BidConfig eventType) {
        super(null);
        this.owner = owner;
        this.eventType = eventType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        // paidSent is set before the event is built, so the event is attempted once per handler
        // even if logging throws.
        if (!owner.paidSent) {
            owner.paidSent = true;
            AdEventParams event = createEvent("event_ad_paid");
            AdEventLogger.logAdEvent(owner.adCore, event);
            event.send();
        }

        UniAdsManager manager = EventDispatcher.listener;
        if (manager instanceof UniAdsManager) {
            AdBase ad = owner.adCore;
            BidConfig extras = eventType;
            ArrayList<AdTracker> trackers;
            // Snapshots the list under its lock, as the click path does, so trackers are called
            // without holding it; each tracker's exceptions are printed and skipped.
            synchronized (manager.pendingLoaders) {
                trackers = new ArrayList<>(manager.pendingLoaders);
            }
            for (AdTracker tracker : trackers) {
                try {
                    tracker.logPaidRevenue(ad, extras);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
