package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Helpers that the app calls from many places: the Android id, the Google advertising id, whether
 * an activity can still show something, dp to pixels, the status bar's height, a file's MD5 and a
 * byte count as text.
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    /** The Android id of this device for this app. */
    public static String androidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The Google advertising id; it talks to Play services, so it runs off the main thread. */
    public static String advertisingId(Context context) {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    /** The advertising id that the tracker has already read, or null before it has. */
    public static String trackedAdvertisingId(Context context) {
        return app.util.AppUtils.tracker(context).gaid;
    }

    /** Whether the activity is there and neither finishing nor destroyed. */
    /** The permissions granted together with the given one (its storage group, or itself alone). */
    public static String[] grantedTogether(String permission) {
        if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission) || "android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        return new String[]{permission};
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** dp in pixels on this screen, rounded. */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The status bar's height in pixels, 0 where the system gives none. */
    public static int statusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The MD5 of a file's content in lower-case hex. */
    public static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) digest.update(buffer, 0, n);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A byte count for people: 1536 gives "1.5 KB", 0 gives "0 B". */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.1f %s", value, units[unit]);
    }
}
