package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Firebase Crashlytics' common utilities as the app calls them: the shared
 * preferences that Crashlytics keeps on the device (the notification cleaner counts its uses
 * there).
 */
public final class b4AeJMLsxfO {
    public static final b4AeJMLsxfO RuwgKJ8oXuk5ZJJygJBVPtv5 = new b4AeJMLsxfO();

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }
}
