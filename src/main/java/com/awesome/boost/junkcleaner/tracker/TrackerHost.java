package com.awesome.boost.junkcleaner.tracker;

import android.app.Application;

import ads.tracking.AdAnalytics;
import ads.tracking.AdTracker;

/**
 * The app's one AdAnalytics, which MApp creates; its tracker (owner) is what the ad manager's
 * tasks call on each show, click and paid event.
 */
public final class TrackerHost extends AdAnalytics {
    public static TrackerHost instance;

    public TrackerHost(Application application) {
        super(application);
    }

    public AdTracker getOwner() {
        return getSessionHelper();
    }
}
