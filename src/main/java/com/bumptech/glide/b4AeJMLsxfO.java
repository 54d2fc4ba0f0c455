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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Helpers that the app calls from many places: the Android id, the Google advertising id, whether
 * an activity can still show something, dp to pixels, the status bar's height and a list over an
 * array.
 */
public final class b4AeJMLsxfO {
    private b4AeJMLsxfO() {
    }

    /** The Android id of this device for this app. */
    public static String CtqvRU9HBBV8qWyIGRO6R(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The Google advertising id; it talks to Play services, so it runs off the main thread. */
    public static String oGfENXzrcTe9pf4BsVgj4(Context context) {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    /** The advertising id that the tracker has already read, or null before it has. */
    public static String CqWINVGtOpQPGZ0Vb2Cw(Context context) {
        return app.util.AppUtils.tracker(context).gaid;
    }

    /** Whether the activity is there and neither finishing nor destroyed. */
    /** The permissions granted together with the given one (its storage group, or itself alone). */
    public static String[] wbDDdA2lOho96(String permission) {
        if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission) || "android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        return new String[]{permission};
    }

    public static boolean LJrH8MC15pbMq76u(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** dp in pixels on this screen, rounded. */
    public static int ZtRg8uFMeAv4b(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The status bar's height in pixels, 0 where the system gives none. */
    public static int lw1hWFpkAzFNkd(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The items as a list, in their order. */
    public static <T> List<T> wI6GXcZ9P4tvdG(T[] items) {
        return Arrays.asList(items);
    }

    /** The items as a new list that can grow. */
    public static <T> ArrayList<T> gsR1Q2NGht(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The MD5 of a file's content in lower-case hex. */
    public static String o5Q0c6cFyAQ2L(File file) throws IOException {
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
    public static String yd1XBNNFZKeV2cD(long bytes) {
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
