package kotlinx.reflect.full;

import android.animation.Animator;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.velvatra.fileclean.zen.function.track.FirebaseTracker;

import java.util.HashMap;
import java.util.Map;

import app.util.AppUtils;
import tracker.TrackerImpl;

/**
 * The app-wide event facade, with the small view and device helpers that its callers use beside it.
 * An event goes to both trackers: the process's TrackerImpl (which MApp builds at start, so a null
 * context finds it) and FirebaseTracker. Each drops the events on its own black list.
 */
public final class c1be4xt04OPwGrSUP {
    private c1be4xt04OPwGrSUP() {
    }

    /** Tracks an event with one parameter. */
    public static void Z0KDbdsBvO9(String event, String key, Object value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        viI01a5xpPvdktGknEb(null, event, params);
    }

    /** Tracks an event without parameters. */
    public static void sKKqCrzM4JwMmTzCbQA5rr7uZzc(String event) {
        viI01a5xpPvdktGknEb(null, event, new HashMap<String, Object>());
    }

    /** Tracks an event with its parameters; context may be null once the tracker exists. */
    public static void viI01a5xpPvdktGknEb(Context context, String event, Map<String, ?> params) {
        TrackerImpl tracker = AppUtils.getInstance(context);
        // Each tracker gets its own copy: TrackerImpl may add to the map it is handed.
        tracker.track(event, new HashMap<String, Object>(params));
        FirebaseTracker.Companion.getInstance().logEvent(event, new HashMap<String, Object>(params));
    }

    public static void gcPRtjOM9FZa(Animator animator) {
        animator.cancel();
    }

    public static void kqyveTymfKRFdxV2w9uQTXdT(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void vtso3iO9unvZ(View view) {
        view.setVisibility(View.GONE);
    }

    /** Whether the app may draw over other apps. */
    public static boolean RuwgKJ8oXuk5ZJJygJBVPtv5(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** The root of the shared storage, without a trailing slash. */
    public static String CqWINVGtOpQPGZ0Vb2Cw(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The collapsed views of a recall notification in the given UI template. */
    public static android.widget.RemoteViews wbDDdA2lOho96(String template,
            com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData data,
            android.graphics.drawable.Drawable icon) {
        return new notificationui.NotificationUIHelper().buildContentView(template, data, icon);
    }
}
