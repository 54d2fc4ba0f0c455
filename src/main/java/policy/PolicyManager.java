package policy;

import android.content.Context;

import app.cytavik.prefs.MpspPreferences;
import app.cytavik.prefs.PreferenceStore;

/**
 * The app's preference store as its callers reach it: one PreferenceStore a process, its pages by
 * name, and the default page that policy items name unless they name another.
 */
public abstract class PolicyManager {
    private static PreferenceStore instance;

    /** Set once MApp has written the first-run defaults. */
    public boolean defaultsApplied;

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            // Before attachBaseContext returns, the application context is still null.
            Context app = context.getApplicationContext();
            instance = new PreferenceStore(app != null ? app : context);
        }
        return instance;
    }

    public abstract MpspPreferences getPage(String pageKey);

    public final MpspPreferences getPrefs() {
        return getPage("page_default");
    }
}
