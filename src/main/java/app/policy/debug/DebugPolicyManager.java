/*
 * Runs a debug mode for policy handling. Construction records the debug flag in shared
 * preferences, sets up usage data and an attribution initializer, then shows or removes a
 * persistent notification that opens the ad configuration screen. updateDebugNotification reads
 * state.debugMode on each call, so it must be called again after that flag changes.
 * forceUpdatePolicy builds a bundle from the initializer's parameters while holding its file lock,
 * applies any caller overrides and schedules an update. It then reports the resulting upload delay
 * as an analytics event.
 */
package app.policy.debug;

import FileLocks.FileLockGuard;

import app.cytavik.prefs.AnalyticsEvent;
import app.cytavik.prefs.PreferenceStore;
import app.policy.core.PolicyConfig;
import app.policy.core.PolicyManager;
import app.policy.notification.Compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.core.app.NotificationCompat;

import com.zenralix.policy.AdConfigurationActivity;

import app.session.AppSession;

import java.util.HashMap;

import org.json.JSONObject;

public final class DebugPolicyManager
    extends PolicyManager
{
    public final Context context;
    public final PreferenceStore usageData;

    public final AttributionInitializer initializer;

    public PolicyConfig state;

    public DebugPolicyManager(Context context, PolicyConfig state)
    {
        super();

        this.context = context;
        this.state = state;

        // Runs before the preference write below, because that write reads AppSession.prefs.
        AppSession.initialize(context);

        // Persist the debug flag in the shared preferences.
        AnalyticsEvent editor = new AnalyticsEvent(AppSession.prefs);
        editor.putBoolean("is_debug_mode", state.debugMode);
        editor.apply();
        this.usageData = policy.PolicyManager.getInstance(context);

        this.usageData.register("matrix");
        // The initializer receives this manager, so it is built only after state and usageData are
        // assigned.
        this.initializer = new AttributionInitializer(context, state, this);

        this.updateDebugNotification();
    }

    public final void updateDebugNotification()
    {
        NotificationManager nm = (NotificationManager) this.context.getSystemService(
                Context.NOTIFICATION_SERVICE);

        // When debug mode is off, the notification posted below with id 1 is cancelled, so
        // clearing the flag and calling this again removes it.
        if (this.state.debugMode) {
            Intent configIntent = new Intent(this.context,
                    AdConfigurationActivity.class);

            // Android 12 and later reject a PendingIntent that has no mutability flag, so
            // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT with request code 0 makes
            // repeated calls reuse one PendingIntent.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }

            PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, configIntent, flags);

            Notification notification;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notification channels exist only from Android O, so this branch registers the
                // channel before the notification is posted.
                NotificationChannel ch = Compat.notificationChannel();

                nm.createNotificationChannel(ch);

                Notification.Builder builder = new Notification.Builder(this.context);

                builder = Compat.configure(builder);

                notification = builder
                        .setContentTitle("测试策略")
                        .setContentIntent(pendingIntent)
                        .setContentText("添加本地测试策略")
                        .setAutoCancel(false)
                        .setSmallIcon(android.R.drawable.btn_radio)
                        .build();
            } else {
                nm = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);

                builder
                        .setSmallIcon(android.R.drawable.btn_radio)
                        .setContentTitle("测试策略")
                        .setContentText("添加本地测试策略")
                        .setAutoCancel(false)
                        .setDefaults(Notification.DEFAULT_ALL);

                builder.setContentIntent(pendingIntent);

                notification = builder.build();
            }

            // Set on both branches, so clear-all does not remove the notification.
            notification.flags |= Notification.FLAG_NO_CLEAR;

            nm.notify(1, notification);
        } else {
            nm.cancel(1);
        }
    }

    public final void forceUpdatePolicy(HashMap input)
    {
        AttributionInitializer initializer = this.initializer;
        // Removing source changes the caller's map, and source is then not treated as an override.
        // For example, {source=menu, a=1} leaves only {a=1} for applyOverrides.
        String source = (String) input.remove("source");
        // Build and schedule the update while holding the lock.
        FileLockGuard guard = initializer.lock.acquire();
        long uploadDelay;
        try {
            PersistableBundle bundle = AttributionInitializer.toBundle(initializer.params);
            if (input.size() > 0) {
                initializer.applyOverrides(input, bundle);
            }
            uploadDelay = initializer.scheduleUpdate(bundle, true);
        } finally {
            // Released in finally, so a failure while building or scheduling the update does not
            // leave the lock held.
            guard.release();
        }
        // A missing source is reported as an empty string instead of being left out of the event.
        String reportedSource = source == null ? "" : source;
        try {
            JSONObject event = new JSONObject();
            event.put("reason", "manual");
            event.put("source", reportedSource);
            event.put("upload_delay", uploadDelay);
            initializer.eventLogger.logEvent("policy_force_update", event);
        } catch (Throwable e) {
            // Event reporting is best effort.
        }
    }

    public final long getUploadDelay()
    {
        return this.usageData.getVersion();
    }
}
