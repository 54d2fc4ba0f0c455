package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * What TrackerImpl.trackInstall needs to know about the app and where its events go. The version
 * fields come from the installed package; MApp sets the build type, the channel and the report
 * interval.
 */
public final class TrackerConfig {
    /** The id that the tracker uses for this device. */
    public enum DistinctIdType {
        ANDROID_ID
    }

    public final Context context;
    public final DistinctIdType distinctIdType;
    public String buildType;
    public String versionName;
    public long versionCode;
    public int targetSdk;
    public String channel;
    /** Shortest time between two event_active reports, in milliseconds. */
    public long reportIntervalMillis;
    public String serverUrl;
    public String appId;

    public TrackerConfig(Context context, DistinctIdType distinctIdType) {
        this.context = context;
        this.distinctIdType = distinctIdType;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.versionName = info.versionName;
            this.versionCode = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.targetSdk = context.getApplicationInfo().targetSdkVersion;
    }

    public String getDistinctId() {
        return com.bumptech.glide.AppHelpers.androidId(context);
    }
}
