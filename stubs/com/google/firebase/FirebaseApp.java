/*
 * Stand-in for Firebase's FirebaseApp (firebase-common), whose backend can't be reached here.
 * initializeApp keeps the one default app for the process; the other Firebase stand-ins don't need it.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public final Context applicationContext;

    private FirebaseApp(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context);
        }
        return defaultApp;
    }
}
