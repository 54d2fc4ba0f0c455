/*
 * Forwards one load outcome to an optional delegate, then removes itself from the shared
 * pendingByKey registry under the key taken from its request. When no delegate is set, a loaded ad
 * is released here because nothing else will take it.
 */
package com.zenralix.uniads.loader;

import adsapi.AdProvider;
import adsapi.AdsListener;
import com.zenralix.uniads.UniAds;

import java.util.HashMap;
import java.util.Set;

public final class ScopedAdsListener implements AdsListener {
    public final com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 handler;
    public final com.bumptech.glide.load.data.AdsLoadRequest request;
    public final String key;
    public AdsListener delegate;
    public final UniAds.AdsType adsType;
    /**
     * Shared by all instances: maps a key to the set of listeners still waiting under it.
     */
    public static final HashMap pendingByKey = new HashMap();

    public ScopedAdsListener(UniAds.AdsType adsType, com.bumptech.glide.load.data.AdsLoadRequest request,
                      com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 handler) {
        this.request = request;
        this.handler = handler;
        this.key = request.gsR1Q2NGht().name;
        this.adsType = adsType;
    }

    @Override
    public final void onAdLoaded(AdProvider ad) {
        if (delegate != null) {
            delegate.onAdLoaded(ad);
        } else {
            ((AdLoadHolder)ad).release();
        }

        removeFromPending();
    }

    @Override
    public final void onAdFailed() {
        if (delegate != null) {
            delegate.onAdFailed();
        }

        removeFromPending();
    }

    /**
     * Runs after either outcome; a key with no set is ignored, and a set emptied by this removal
     * is deleted so the map keeps only keys that still have waiters.
     */
    public final void removeFromPending() {
        Set listenersForKey = (Set) pendingByKey.get(key);
        if (listenersForKey != null) {
            listenersForKey.remove(this);
            if (listenersForKey.isEmpty()) {
                pendingByKey.remove(key);
            }
        }
    }
}
