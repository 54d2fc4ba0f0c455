package appcontext;

import android.app.Application;
import android.content.Context;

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

    private AppContextHolder() {
    }

    public static Application getApp() {
        return app;
    }
}
