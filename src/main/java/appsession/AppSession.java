package appsession;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * When the app was first installed, read once from the package manager: the start of the time the
 * app has been kept, which the active report sends as its keep-alive time.
 */
public final class AppSession {
    /** The first-install time in milliseconds; 0 until it has been read. */
    public static long startTime;

    private AppSession() {
    }

    public static void initialize(Context context) {
        if (startTime == 0L) {
            try {
                startTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                // Left at 0, so the next call tries again.
            }
        }
    }
}
