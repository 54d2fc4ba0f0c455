package appsession;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * When the app was first installed, read once from the package manager: the start of the time the
 * app has been kept, which the active report sends as its keep-alive time.
 */
public final class AppSession {
    /** The first-install time in milliseconds; 0 until it has been read. */
    public static long startTime;

    /** An id made once for this install and kept, which the trackers send as "unique_id". */
    public static String uniqueId;

    /** The recall's app-environment filter (page_recall key_fsi_app_env_filter), read into fsi_env. */
    public static boolean envFilterEnabled;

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
        if (uniqueId == null) {
            SharedPreferences sp = context.getSharedPreferences("app_session", Context.MODE_PRIVATE);
            uniqueId = sp.getString("unique_id", null);
            if (uniqueId == null) {
                uniqueId = UUID.randomUUID().toString();
                sp.edit().putString("unique_id", uniqueId).apply();
            }
        }
    }

    /** The install's bucket, 0 to 99, drawn from its unique id, which the trackers send as "user_group_id". */
    public static String getUserGroupId(Context context) {
        initialize(context);
        return String.valueOf(Math.floorMod(uniqueId.hashCode(), 100));
    }
}
