/*
 * Builds, posts and keeps alive the app's ongoing resident notification, and starts the service
 * that hosts it. startZenFileService and showResidentNotification both check
 * isNotificationToolbarEnabled first, and do nothing when it returns false.
 * buildResidentNotification fills custom RemoteViews through bindResidentViews, which attaches one
 * PendingIntent per function button from createFunctionPendingIntent and a speed readout from
 * NetworkSpeedMonitor. It also registers the channel its builder names, so it works both when
 * called directly for posting and when handed to the starter as a function reference.
 */
package com.velvatra.fileclean.zen.function.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import appcontext.AppContextHolder
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.service.ZenFileService
import app.foregroundservice.ForegroundService
import app.foregroundservice.ForegroundStarter
import policy.PolicyManager

/** 通知帮助类:为常驻通知和相关入口构建通知视图、服务启动使用的辅助类。 */
object NotificationHelper {

    /**
     * 校验并拉起常驻清理工具服务。 这里先读取清理工具通知栏配置，以判断是否有效；当服务正在运行时，只刷新notification并不重新启动服务；若服务 未启动则委派给[ForegroundStarter] 拉起前台服务，异常会被忽略。
     */
    fun startZenFileService(foreground: Boolean) {
        // Gate checked before any service work, so a disabled toolbar never starts the service nor
        // refreshes an existing notification.
        if (!isNotificationToolbarEnabled()) {
            return
        }
        try {
            val serviceComponent =
                ComponentName(AppContextHolder.getApp(), ZenFileService::class.java)
            val intent = Intent(AppContextHolder.getApp(), ZenFileService::class.java)
            // Two outcomes: a stopped service is started with a freshly built notification, while
            // a running one only redraws its notification through ForegroundService.instance.
            if (!ForegroundStarter.isServiceRunning(AppContextHolder.getApp(), serviceComponent)) {
                val app = AppContextHolder.getApp()
                // Lazily create the shared starter instance (double-checked locking)
                var starter = ForegroundStarter.instance
                // The inner null check repeats under the class lock so that two threads racing
                // here still create only one ForegroundStarter.
                if (starter == null) {
                    synchronized(ForegroundStarter::class.java) {
                        if (ForegroundStarter.instance == null) {
                            ForegroundStarter.instance = ForegroundStarter(app)
                        }
                    }
                    starter = ForegroundStarter.instance
                }
                // buildResidentNotification is passed as a reference rather than a built
                // Notification, leaving the starter to decide when to build it; foreground is
                // forwarded unchanged.
                starter!!.startForegroundService(
                    intent,
                    ::buildResidentNotification,
                    foreground,
                )
            } else {
                // Assumes ForegroundService.instance is set whenever the service reports running;
                // any exception here falls into the catch below.
                ForegroundService.instance.refreshNotification()
            }
        } catch (exc: Throwable) {
            // Failures while starting the service are ignored
        }
    }

    /** 判断是否可以继续展示常驻通知。语义：只有在总开关 `key_fgs_enable` 开启、且用户保持的 “通知栏入口” SP 开关（默认取 `key_fgs_default_status`）非 false 时才返回 true； 任何一个开关被关闭，通知就不应被创建或刷新。 */
    fun isNotificationToolbarEnabled(): Boolean {
        val settings = PolicyManager.getInstance(
            AppContextHolder.getApp(),
        )
        val prefs = settings.prefs
        // Master switch: a stored false ends the check immediately, and a missing key counts as
        // enabled.
        val fgsEnabled = prefs.getBoolean("key_fgs_enable", true)
        if (!fgsEnabled) return false

        val fgsDefaultStatus = PolicyManager.getInstance(
            AppContextHolder.getApp(),
        )
            .prefs
            .getBoolean("key_fgs_default_status", true)
        val sharedPrefs = NotificationSpHolder.sp.value

        // The user's choice wins when stored; otherwise the policy default applies. Example:
        // key_fgs_enable absent, key_fgs_default_status false, no user key, so the result is
        // false.
        val inflow = sharedPrefs.getBoolean(
            "user_set_notification_toolbar",
            fgsDefaultStatus,
        )
        return inflow
    }

    /** 在可用的情况下显示常驻通知。语义：先校验 [isNotificationToolbarEnabled]，再确认用户已授予通知权限； 满足后交给 [NotificationManagerCompat.notify] 绑定通知 ID，实现常驻刷新，随后删除旧的通知渠道。 */
    fun showResidentNotification(cxt: Context) {
        if (!isNotificationToolbarEnabled()) {
            return
        }
        try {
            val notificationManager = NotificationManagerCompat.from(cxt)
            // Without notification permission the method returns before notifying and also skips
            // the channel cleanup below.
            if (androidx.core.content.ContextCompat.checkSelfPermission(cxt, android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return
            }
            // The fixed ID 10101 makes each call replace the same notification instead of stacking
            // new ones.
            notificationManager.notify(
                10101,
                buildResidentNotification(cxt),
            )
        } catch (exc: Exception) {
            // The return keeps the old channel from being deleted when posting failed.
            exc.printStackTrace()
            return
        }
        try {
            val notificationManager = NotificationManagerCompat.from(cxt)
            // Removes the channel ID without the trailing underscore; the notification itself is
            // built on the "_"-suffixed channel, so this deletion does not touch it.
            if (notificationManager.getNotificationChannel("com.velvatra.fileclean.zen.notification") != null) {
                notificationManager.deleteNotificationChannel("com.velvatra.fileclean.zen.notification")
            }
        } catch (e: Exception) {
            // Channel cleanup failures are ignored
        }
    }

    /** Builds an Intent + PendingIntent for a function row / icon on the resident notification. */
    fun createFunctionPendingIntent(context: Context, type: com.velvatra.fileclean.zen.function.base.FunctionType): PendingIntent {
        val intent = Intent(context, com.velvatra.fileclean.zen.function.simplify.ZFCommSimplifyFunActivity::class.java).apply {
            putExtra("key_is_from_recall", true)
            putExtra("key_is_from_page_name", "splash_standalone")
            putExtra("key_function_type", type)
            // 将点击通知类型传递给功能页
            val notifyType = when (type) {
                com.velvatra.fileclean.zen.function.base.FunctionType.GARBAGE_CLEAN -> "junkclean"
                com.velvatra.fileclean.zen.function.base.FunctionType.FILE_MANAGER_IMAGE -> "image"
                com.velvatra.fileclean.zen.function.base.FunctionType.FLOW_MONITOR -> "cellulardata"
                com.velvatra.fileclean.zen.function.base.FunctionType.NOTIFY_CLEAN -> "notification"
                else -> "video"
            }
            putExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE", notifyType)
            // CLEAR_TASK together with the PendingIntent launch means the function page opens as
            // the root of a fresh task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The tool box opens on tab index 1
            if (type == com.velvatra.fileclean.zen.function.base.FunctionType.TOOL_BOX) {
                putExtra("tab_index", 1)
            }
        }
        // The request code is type.hashCode(), so each function type gets its own PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes that one's extras instead of reusing stale ones.
        return PendingIntent.getActivity(
            context,
            type.hashCode(),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /** Binds all click listeners on resident notification RemoteViews. Also updates real-time speed display. */
    fun bindResidentViews(context: Context, views: RemoteViews) {
        // Standalone function module buttons
        views.setOnClickPendingIntent(R.id.jc, createFunctionPendingIntent(context, com.velvatra.fileclean.zen.function.base.FunctionType.GARBAGE_CLEAN))
        // Each button is wired on every call, so both the normal and the expanded view get
        // identical click targets.
        views.setOnClickPendingIntent(R.id.jg, createFunctionPendingIntent(context, com.velvatra.fileclean.zen.function.base.FunctionType.FILE_MANAGER_IMAGE))
        views.setOnClickPendingIntent(R.id.jf, createFunctionPendingIntent(context, com.velvatra.fileclean.zen.function.base.FunctionType.NOTIFY_CLEAN))
        views.setOnClickPendingIntent(R.id.kr, createFunctionPendingIntent(context, com.velvatra.fileclean.zen.function.base.FunctionType.FLOW_MONITOR))
        // Real-time network speed: show download when it exceeds upload, otherwise upload
        val lastSample = NetworkSpeedMonitor.lastSampleTime
        val upTime = NetworkSpeedMonitor.sampleInterval
        // Whichever of the two values is larger picks the icon and is the one shown. Example:
        // lastSample 3000, upTime 500 gives the download icon and kb 2, shown with R.string.ka;
        // lastSample 800, upTime 900 gives the upload icon and kb 0, so 900 is shown raw with
        // R.string.k_.
        if (lastSample > upTime) {
            views.setImageViewResource(R.id.jn, R.drawable.resident_download_notify)
            // Integer division, so values under 1024 yield 0 and fall to the raw-value format.
            val kb = lastSample / 1024
            if (kb > 0) {
                views.setTextViewText(R.id.we, context.resources.getString(R.string.ka, kb.toString()))
            } else {
                views.setTextViewText(R.id.we, context.resources.getString(R.string.k_, lastSample.toString()))
            }
        } else {
            views.setImageViewResource(R.id.jn, R.drawable.resident_upload_notify)
            val kb = upTime / 1024
            if (kb > 0) {
                views.setTextViewText(R.id.we, context.resources.getString(R.string.ka, kb.toString()))
            } else {
                views.setTextViewText(R.id.we, context.resources.getString(R.string.k_, upTime.toString()))
            }
        }
    }

    fun buildResidentNotification(cxt: Context): Notification {
        val notificationManager = NotificationManagerCompat.from(cxt)
        val builder = NotificationCompat.Builder(cxt, "com.velvatra.fileclean.zen.notification_")
        builder.setAutoCancel(false)
        builder.setOngoing(true)
        builder.setContentTitle(cxt.resources.getString(R.string.ab))
        val defaults = 8
        builder.setDefaults(defaults)
        builder.setVibrate(null)
        builder.setGroup("resident_notification")
        builder.setSmallIcon(R.drawable.mc)
        builder.setLargeIcon(BitmapFactory.decodeResource(cxt.resources, R.drawable.mc))
        val apiLevel = Build.VERSION.SDK_INT
        val themeId: Int
        // Both branches inflate the same collapsed layout; only Android 12 and later add a
        // separate expanded layout.
        if (apiLevel >= Build.VERSION_CODES.S) {
            themeId = R.layout.resident_notification_clean_up_layout
            val minRemoteViews = RemoteViews(cxt.packageName, themeId)
            bindResidentViews(cxt, minRemoteViews)
            // setContent and setCustomContentView are both given the same view instance.
            builder.setContent(minRemoteViews)
            builder.setCustomContentView(minRemoteViews)
            val maxViewId = R.layout.resident_notification_clean_up_max_layout
            val maxRemoteViews = RemoteViews(cxt.packageName, maxViewId)
            // The expanded view needs its own binding because each RemoteViews carries its own
            // click and text settings.
            bindResidentViews(cxt, maxRemoteViews)
            builder.setCustomBigContentView(maxRemoteViews)
        } else {
            themeId = R.layout.resident_notification_clean_up_layout
            val minRemoteViews = RemoteViews(cxt.packageName, themeId)
            bindResidentViews(cxt, minRemoteViews)
            builder.setContent(minRemoteViews)
            builder.setCustomContentView(minRemoteViews)
        }
        // The channel is created on every build; the builder's channel ID must match the ID
        // created here for the notification to show on Android 8 and later.
        if (apiLevel >= Build.VERSION_CODES.O) {
            val channelName = cxt.resources.getString(R.string.ab)
            val channel = NotificationChannel("com.velvatra.fileclean.zen.notification_", channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.setVibrationPattern(null)
            // Null sound, null vibration pattern and disabled vibration keep the channel itself
            // quiet, matching setSilent on the notification.
            channel.setSound(null, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }
        // Silent is set last, just before build, so alerts stay suppressed even though setDefaults
        // was applied earlier.
        builder.setSilent(true)
        val notification = builder.build()
        return notification
    }
}
