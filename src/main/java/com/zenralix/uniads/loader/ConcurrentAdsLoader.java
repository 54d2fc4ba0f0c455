/*
 * Starts and tracks page loads for one ad page and ads type. startRequest builds a new
 * AdsPageLoader, fills its request extras with the size, activity, registered extras, fragment
 * flag and a ChainedLoadListener, then marks it started and posts message 10 carrying
 * lastRequestTime. fillWaterfall tops up requests until callbacks plus pending holders cover
 * loadingCount or callbacks reach concurrency, after removeFinished drops empty or expired
 * holders. Listeners are added through the main-looper handler, and notifyListeners hands one
 * outcome to each of them and then empties the set.
 */
package com.zenralix.uniads.loader;

import adsapi.AdBase;
import adsapi.AdLoader2;
import adsapi.AdProvider;
import adsapi.AdsListener;
import adsapi.AdsRegistry;
import ads.core.AdInstance;
import ads.core.UniAdsManager;
import android.app.Activity;
import android.os.Looper;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public final class ConcurrentAdsLoader implements AdLoader2 {
    public final int maxConcurrent;
    public final HashMap extras;
    public final UniAdsProto.AdsPage page;
    public Activity activity;
    public int width;
    public int height;
    public boolean inFragment;
    public final LinkedList pending;
    public final HashSet callbacks;
    public final HashSet listeners;
    public final com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 handler;
    public boolean started;
    public long lastRequestTime;
    public int requestCount;
    public int loadingCount;
    public int concurrency;
    public final UniAdsManager manager;
    public final UniAds.AdsType adsType;

    public ConcurrentAdsLoader(UniAdsManager manager, UniAds.AdsType adsType,
                              UniAdsProto.AdsPage page) {
        // startRequest stops at four by requestCount, and with concurrency at one, fillWaterfall
        // starts nothing once a single callback is tracked.
        this.maxConcurrent = 4;
        this.requestCount = 0;
        this.concurrency = 1;
        this.handler = new com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8(this, Looper.getMainLooper(), 8);
        // A width or height of -1 means no size was set; the values are still copied into every
        // request's extras unchanged.
        this.width = -1;
        this.height = -1;
        this.activity = null;
        this.lastRequestTime = -1L;
        this.loadingCount = 0;
        this.inFragment = false;
        this.extras = new HashMap();
        this.pending = new LinkedList();
        this.callbacks = new HashSet();
        this.listeners = new HashSet();
        this.started = false;
        this.manager = manager;
        this.adsType = adsType;
        this.page = page;
    }

    public final void addListener(AdsListener listener) {
        // Posts the listener as message 4 to the main-looper handler instead of touching the
        // listener set on the caller's thread.
        handler.obtainMessage(4, listener).sendToTarget();
    }

    /**
     * A non-null ad is reported as loaded and null as failed. A listener that throws is logged and
     * skipped so the rest still run, and clearing the set means each listener hears at most one
     * outcome.
     */
    public static void notifyListeners(ConcurrentAdsLoader loader, AdProvider ad) {
        Iterator iterator = loader.listeners.iterator();

        while (iterator.hasNext()) {
            AdsListener listener = (AdsListener) iterator.next();

            try {
                if (ad != null) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onAdFailed();
                }
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }

        loader.listeners.clear();
    }

    public static void fillWaterfall(ConcurrentAdsLoader loader) {
        // Does nothing before the loader is started or once its activity is destroyed; a null
        // activity counts as alive.
        if (loader.started && (loader.activity == null || !loader.activity.isDestroyed())) {
            loader.removeFinished();

            while (true) {
                int target = loader.loadingCount;
                int pendingCount = loader.pending.size();
                HashSet callbacks;
                // Stops once callbacks plus pending holders reach loadingCount, or callbacks reach
                // concurrency. Example: loadingCount 3, concurrency 2, one callback and nothing
                // pending: one request starts, callbacks grows to 2, and the next check breaks.
                if (target <= (callbacks = loader.callbacks).size() + pendingCount ||
                        loader.concurrency <= callbacks.size()) {
                    break;
                }

                // Each successful start adds a callback, so every pass moves toward the break; a
                // null result, from the request cap or a destroyed activity, also ends the loop.
                if (loader.startRequest((AdsListener) null) == null) {
                    break;
                }
            }
        }
    }

    /**
     * Drops each pending holder whose ad is null or expired, reading the ad under the holder's own
     * lock.
     */
    public final void removeFinished() {
        for (int i = 0; i < pending.size(); i++) {
            AdLoadHolder holder = (AdLoadHolder) pending.get(i);
            boolean expired;
            synchronized (holder) {
                AdBase ad = holder.ad;
                if (ad == null) {
                    expired = true;
                } else {
                    expired = ((AdInstance) ad).isExpired();
                }
            }
            if (expired) {
                pending.remove(i);
                // Steps back so the element shifted into slot i by the removal is checked as well.
                i--;
            }
        }
    }

    public final ChainedLoadListener startRequest(AdsListener listener) {
        // Returns null without building anything when requestCount has reached maxConcurrent or
        // the activity is destroyed.
        if (requestCount >= maxConcurrent) {
            return null;
        }

        if (activity != null && activity.isDestroyed()) {
            return null;
        }

        AdsPageLoader pageLoader = new AdsPageLoader(manager, adsType, page);
        int _w = width;
        int _h = height;
        // Every write to the request extras happens under the page loader's lock and only while it
        // is not started, so the extras cannot change once the load has been posted.
        synchronized (pageLoader) {
            if (!pageLoader.started) {
                HashMap extraMap = pageLoader.pageRequest.da21XNSEkg5c;
                extraMap.put("width", _w);
                extraMap.put("height", _h);
            }
        }

        Activity currentActivity = activity;
        if (currentActivity != null) {
            synchronized (pageLoader) {
                if (!pageLoader.started) {
                    pageLoader.pageRequest.da21XNSEkg5c.put("activity", currentActivity);
                }
            }
        }

        Iterator iterator = extras.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            synchronized (pageLoader) {
                if (!pageLoader.started) {
                    HashMap extraMap = pageLoader.pageRequest.da21XNSEkg5c;
                    if (value != null) {
                        // only values of the registered type are passed on
                        Class type = (Class) AdsRegistry.extraTypes.get(key);
                        if (type != null) {
                            if (type.isInstance(value)) {
                                extraMap.put(key, value);
                            } else {
                                value.toString();
                                type.toString();
                            }
                        }
                    } else {
                        // A null extra removes its key instead of storing null.
                        extraMap.remove(key);
                    }
                }
            }
        }

        ChainedLoadListener callback = new ChainedLoadListener(this);
        if (listener != null) {
            // Without a listener the callback has no delegate, which is how fillWaterfall starts
            // its requests.
            callback.delegate = listener;
        }

        if (inFragment && !pageLoader.started) {
            pageLoader.pageRequest.da21XNSEkg5c.put("fragment", Boolean.TRUE);
        }

        if (!pageLoader.started) {
            pageLoader.pageRequest.da21XNSEkg5c.put("callback", callback);
        }
        // Tracked before the load is posted, so a following fillWaterfall check already counts
        // this request.
        callbacks.add(callback);
        long requestTime = lastRequestTime;
        synchronized (pageLoader) {
            if (!pageLoader.started) {
                // Setting started and posting message 10 under one lock means the load is posted
                // at most once per page loader.
                pageLoader.started = true;
                pageLoader.handler.obtainMessage(10, Long.valueOf(requestTime)).sendToTarget();
            }
        }
        return callback;
    }

    /** Where one placement request of a page's waterfall stands. */
    public enum RequestState {
        PENDING,
        LOADING,
        LOADED,
        FAILED,
        SKIPPED,
        SELECTED
    }
}
