package androidx.webkit.internal;

import android.app.AppOpsManager;

/**
 * API 30 call kept apart from its callers: the app-op mode of all-files access for a package
 * (0 is MODE_ALLOWED).
 */
public final class JvFO55aq2bBJHxpt {
    private JvFO55aq2bBJHxpt() {
    }

    public static int da21XNSEkg5c(AppOpsManager appOps, int uid, String packageName) {
        return appOps.unsafeCheckOpNoThrow("android:manage_external_storage", uid, packageName);
    }
}
