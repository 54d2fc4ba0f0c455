/*
 * Runs one user-facing ad callback for an AdsEventHandler, chosen by action: 0 reports a click and
 * any other value reports a dismissal. Flags on the owner make each kind notify the listener and
 * send its logged analytics event at most once per handler. Clicks are also forwarded on every run
 * to each tracker in the manager's pendingLoaders, with the task's args as extras.
 */
package ads.core;

import adsapi.AdBase;
import adsapi.AdEventListener;
import adevents.EventDispatcher;
import ads.tracking.AdTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdEventRunnable extends AdTask {
    public final int action;
    public final AdsEventHandler owner;

    /**
     * args goes to AdTask and later reaches trackers as the click extras; action picks the branch
     * in run.
     */
    public AdEventRunnable(AdsEventHandler owner, HashMap args, int action) {
        super(args);
        this.action = action;
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // clickSent is set only after the listener returns. Repeated clicks still reach
                // the trackers below but not the listener or analytics.
                if (!owner.clickSent) {
                    AdEventListener listener = owner.listener;
                    if (listener != null) {
                        listener.onAdClicked();
                    }

                    owner.clickSent = true;
                    AdEventParams event = createEvent("event_ad_interaction");
                    AdEventLogger.logAdEvent(owner.adCore, event);
                    event.send();
                }

                UniAdsManager manager = EventDispatcher.listener;
                if (manager instanceof UniAdsManager) {
                    AdBase ad = owner.adCore;
                    Map extras = args;
                    ArrayList<AdTracker> trackers;
                    // Copies the list under its lock so trackers run without holding it, and
                    // additions made during the loop cannot disturb the iteration.
                    synchronized (manager.pendingLoaders) {
                        trackers = new ArrayList<>(manager.pendingLoaders);
                    }
                    for (AdTracker tracker : trackers) {
                        try {
                            tracker.trackRewardAction(ad, extras);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }

            // Every action other than 0 is handled as a dismissal, which unlike a click is not
            // forwarded to trackers.
            default: {
                if (!owner.dismissSent) {
                    AdEventListener listener = owner.listener;
                    if (listener != null) {
                        listener.onAdDismissed(owner.adCore);
                    }

                    owner.dismissSent = true;
                    AdEventParams event = createEvent("event_ad_dismiss");
                    AdEventLogger.logAdEvent(owner.adCore, event);
                    event.send();
                }
                break;
            }
        }
    }
}
