package appcontext;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The application and its localized context, for code that has no context of its own. MApp fills
 * it: the application as soon as it is constructed, the localized context in attachBaseContext.
 */
public final class AppContextHolder {
    public static Application app;

    /**
     * The application's context in the locale the user chose; strings shown to the user are read
     * through it.
     */
    public static Context localizedContext;

    /** The activity last started or resumed, kept by lifecycleCallbacks; null once it is destroyed. */
    public static Activity currentActivity;

    /** Keep currentActivity; MApp registers them at the end of onCreate. */
    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                public void onActivityStarted(Activity activity) {
                    currentActivity = activity;
                }

                public void onActivityResumed(Activity activity) {
                    currentActivity = activity;
                }

                public void onActivityPaused(Activity activity) {
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                public void onActivityDestroyed(Activity activity) {
                    if (currentActivity == activity) {
                        currentActivity = null;
                    }
                }
            };

    private AppContextHolder() {
    }

    public static Application getApp() {
        return app;
    }
}
