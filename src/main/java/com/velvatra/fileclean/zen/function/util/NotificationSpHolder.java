package com.velvatra.fileclean.zen.function.util;

import app.cytavik.prefs.MpspPreferences;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class NotificationSpHolder {
    public static final Lazy<MpspPreferences> sp;

    static {
        // The value is built on the first getValue call, not when this class loads.
        sp = LazyKt.lazy(NotificationPrefsInit.INSTANCE);
    }

    /** Debug builds log the action of each recall notification posted. */
    public static void logAction(String action) {
        android.util.Log.d("NotificationSpHolder", "recall action " + action);
    }
}
