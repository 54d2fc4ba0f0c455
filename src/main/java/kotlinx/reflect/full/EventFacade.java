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
public final class EventFacade {
    private EventFacade() {
    }

    /** Tracks an event with one parameter. */
    public static void trackEvent(String event, String key, Object value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        track(null, event, params);
    }

    /** Tracks an event without parameters. */
    public static void trackEvent(String event) {
        track(null, event, new HashMap<String, Object>());
    }

    /** Tracks an event with its parameters; context may be null once the tracker exists. */
    public static void track(Context context, String event, Map<String, ?> params) {
        TrackerImpl tracker = AppUtils.getInstance(context);
        // Each tracker gets its own copy: TrackerImpl may add to the map it is handed.
        tracker.track(event, new HashMap<String, Object>(params));
        FirebaseTracker.Companion.getInstance().logEvent(event, new HashMap<String, Object>(params));
    }

    public static void cancel(Animator animator) {
        animator.cancel();
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** Whether the app may draw over other apps. */
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** The root of the shared storage, without a trailing slash. */
    public static String storageRoot(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The collapsed views of a recall notification in the given UI template. */
    public static android.widget.RemoteViews recallContentView(String template,
            com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData data,
            android.graphics.drawable.Drawable icon) {
        return new notificationui.NotificationUIHelper().buildContentView(template, data, icon);
    }
}
