/*
 * Runs the "ad shown" step for one AdsEventHandler. The first run notifies the listener, sets
 * isShown, and logs and sends an event_ad_show event; later runs skip all of that. Every run then
 * hands the ad to each tracker in the shared manager's pendingLoaders.
 */
package ads.core;

import java.util.ArrayList;
import java.util.List;

import adevents.EventDispatcher;
import adsapi.AdBase;
import ads.tracking.AdTracker;

public final class AdShowTask extends AdTask {
    public final AdsEventHandler handler;

    public AdShowTask(AdsEventHandler handler) {
        super(null);
        this.handler = handler;
    }

    @Override
    public void run() {
        // isShown makes repeated postShow calls report the show callback and event only once.
        if (!handler.isShown) {
            if (handler.listener != null) {
                handler.listener.onAdShow();
            }
            handler.isShown = true;
            AdEventParams params = createEvent("event_ad_show");
            AdEventLogger.logAdEvent(handler.adCore, params);
            params.send();
        }
        UniAdsManager holder = EventDispatcher.listener;
        AdBase adCore = handler.adCore;
        // When EventDispatcher.listener is null or another type, instanceof fails and no trackers
        // run.
        if (holder instanceof UniAdsManager) {
            List<AdTracker> pendingAds;
            // The list is copied under its lock so trackers run without holding it, and a failing
            // tracker is printed and skipped.
            synchronized (holder.pendingLoaders) {
                pendingAds = new ArrayList<>(holder.pendingLoaders);
            }
            for (AdTracker tracker : pendingAds) {
                try {
                    tracker.logAdAfter24h(adCore);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
