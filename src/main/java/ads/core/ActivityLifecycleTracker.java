/*
 * Watches the app's activity lifecycle so that a provider registered in the manager can attach to
 * a newly created activity. onActivityPreCreated walks manager.userInfo and looks up each entry's
 * provider in manager.providerInstances. It stops at the first provider whose showAd accepts the
 * activity, records the activity in manager.pageActivities and removes pending message 3 for that
 * entry's key from the main handler. Below Android Q, where the platform does not deliver the
 * pre-create callback, onActivityCreated calls it itself, and onActivityDestroyed drops the
 * activity from pageActivities.
 */
package ads.core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import adsapi.AdBase;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final UniAdsManager manager;

    public ActivityLifecycleTracker(UniAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The framework only calls onActivityPreCreated from API 29 (Q), so older devices route it
        // here, and any exception is printed so activity creation carries on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                onActivityPreCreated(activity, savedInstanceState);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // This only reads the entry; it stays in pageActivities until onActivityDestroyed removes
        // it.
        Object activitySaved = manager.pageActivities.get(activity);
        androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(activitySaved);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing here stops pageActivities from keeping references to destroyed activities.
        Object activitySaved = manager.pageActivities.remove(activity);
        androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(activitySaved);
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        // Values are cast to AdBase and keys are used as message tokens, so a value of any other
        // type throws ClassCastException here.
        for (Map.Entry entry : (Set<Map.Entry>) manager.userInfo.entrySet()) {
            AdProviderBase showAd = (AdProviderBase) manager.providerInstances.get(((AdBase) entry.getValue()).getAdProvider());
            // Entries whose provider has no registered instance are skipped.
            if (showAd != null) {
                AdBase value = (AdBase) entry.getValue();
                // The first accepting provider wins, and the break below means each activity is
                // handled by at most one provider.
                if (showAd.showAd(activity)) {
                    HashMap holder = manager.pageActivities;
                    Object activitySaved = entry.getKey();
                    androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(activitySaved);
                    // The activity is stored with a null value, so only key presence marks it as
                    // handled.
                    holder.put(activity, null);
                    try {
                        Object display = entry.getKey();
                        androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(display);
                        AdBase task = (AdBase) entry.getValue();
                        // always fails; handled by the catch below
                        throw null;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Object adHolder = entry.getKey();
                        // Clears queued what=3 messages whose object is this entry's key, and this
                        // only happens in the catch path.
                        manager.mainHandler.removeMessages(3, adHolder);
                    }
                    break;
                }
            }
        }
    }
}
