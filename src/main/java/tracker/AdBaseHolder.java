package tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Base of the activity callbacks that MApp registers for each tracker (TrackEvent): every callback
 * is taken and, unless a subclass says otherwise, does nothing.
 */
public abstract class AdBaseHolder implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
    }
}
