/*
 * Builds and posts recall notifications. alert picks an icon and hands it, with the recall data,
 * to RecallNotifier. For trigger 128 the icon is an installed app's icon; with no icon URL it is a
 * bundled drawable; otherwise it is a remote image loaded by Coil. Each remote load is stored in
 * the helper's cacheMap under its notification id, and a delayed handler message with the same id
 * acts as its timeout. The companion also builds the delete and cancel broadcasts that carry the
 * data, launch counter and notification id. cancelOldNotifications trims active notifications to a
 * remotely configured cap.
 */
package com.velvatra.fileclean.zen.function.recall.manager

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.velvatra.fileclean.zen.function.recall.handler.RecallHeadsUpLoopHandler
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData
import policy.PolicyManager
import java.util.concurrent.atomic.AtomicInteger

class RecallNotificationManager {
    /**
     * Created on the first postEventTrack call, so an instance that never reports anything never
     * creates a handler.
     */
    private val trackHandler: Lazy<Handler> = lazy(TrackHandlerFactory)

    /**
     * Being atomic, increments from several threads each yield a distinct value.
     */
    val notifyIdCounter = AtomicInteger(1000) // 通知ID递增计数器

    // 延迟 500ms 后检查通知状态并上报事件
    fun postEventTrack(eventName: String, context: Context, launchCounter: Int, data: RecallData, notifyId: Int) {
        // This fixed parameter goes with every event reported through this path.
        val params = mapOf("present_mod" to "notification")
        // The runnable captures this manager and all the arguments at posting time, so the report
        // uses these values even though it runs later.
        trackHandler.value.postDelayed(
            ActiveNotificationChecker(context, notifyId, this, data, eventName, launchCounter, params),
            500L
        )
    }

    companion object {
        /**
         * Both action strings are prefixed with this app's package name and are computed once,
         * when the companion is first used.
         */
        val deleteActionName: String = AppContextHolder.getApp().packageName + ".Action.Recall.Notification.Delete"
        val cancelActionName: String = AppContextHolder.getApp().packageName + ".Action.Recall.Notification.Cancel"

        val notificationAlert = lazy(RecallNotificationManagerFactory)

        private val notificationAlertHelper = lazy(RecallNotifierFactory)

        fun handleCancelIntent(intent: Intent?) {
            if (intent == null) return
            // A missing extra gives -1, which is still passed to stopNotification.
            val notifyId = intent.getIntExtra("key_notify_id", -1)
            RecallHeadsUpLoopHandler.instance.stopNotification(notifyId)
        }

        fun createDeletePendingIntent(context: Context, data: RecallData, launchCounter: Int, notifyId: Int): PendingIntent {
            val intent = Intent(deleteActionName)
            intent.setPackage(AppContextHolder.getApp().packageName)
            intent.putExtra("key_data", data)
            intent.putExtra("del_launch_counter", launchCounter)
            intent.putExtra("key_notify_id", notifyId)
            // Using notifyId as the request code gives each notification its own PendingIntent,
            // and FLAG_UPDATE_CURRENT replaces the extras if an id is reused. From S onward a
            // mutability flag must be given, so FLAG_IMMUTABLE is added there.
            return PendingIntent.getBroadcast(
                context,
                notifyId,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        fun applyFullScreenIntent(builder: NotificationCompat.Builder, requestCode: Int, context: Context) {
            val remoteConfig = PolicyManager.getInstance(AppContextHolder.getApp())
            val key = "key_fsi_p_i"

            // Only the value 2 attaches a full-screen intent. The default 1, or any other value,
            // leaves the builder unchanged.
            if (remoteConfig.getPage("page_recall").getInt(key, 1) == 2) {
                @SuppressLint("UnspecifiedImmutableFlag") val pIntent = PendingIntent.getBroadcast(context, requestCode, Intent(), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                builder.setFullScreenIntent(pIntent, true)
            }
        }

        fun alert(context: Context, recallData: RecallData, launchStyle: LaunchStyle, actionConfig: FunctionRegistry, notificationId: Int, launchMode: List<Int>) {
            val notificationAlertHelper = notificationAlertHelper.value
            // Trigger 128 is the only case that tries an installed app's icon, taken from the
            // standard package-name extra in triggerExtras.
            if (recallData.trigger == 128) {
                val triggerExtras = recallData.triggerExtras
                val packageInfoIcon = if (triggerExtras is Bundle) {
                    val packageName = triggerExtras.getString("android.intent.extra.PACKAGE_NAME", null)
                    if (packageName.isNullOrEmpty()) null
                    else {
                        val app = AppContextHolder.getApp()
                        var icon: Drawable? = null
                        // An unknown package leaves icon null, so control falls through to the URL
                        // or bundled-icon branch below.
                        try {
                            val pm = app.packageManager
                            val applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                            icon = applicationInfo.loadIcon(pm)
                        } catch (e: PackageManager.NameNotFoundException) {
                            // ignore
                        }
                        icon
                    }
                } else null

                if (packageInfoIcon != null) {
                    RecallNotifier.showNotification(packageInfoIcon, recallData, launchStyle, actionConfig, notificationId)
                    return
                }
            }

            // The literal string "null" is treated as no URL, the same as null or empty.
            if (recallData.content.iconUrl.isNullOrEmpty() || recallData.content.iconUrl == "null") {
                val drawable = ContextCompat.getDrawable(context, recallData.icon)
                RecallNotifier.showNotification(drawable, recallData, launchStyle, actionConfig, notificationId)
            } else {
                val imageLoader = notificationAlertHelper.cacheMap
                // 已有相同scene的图片正在加载时不再重复处理
                for ((_, notificationParams) in imageLoader) {
                    if (notificationParams.data.scene == recallData.scene) {
                        return
                    }
                }

                // The message's what field equals notificationId, so the handler can tell which
                // pending load timed out. The entry is added to cacheMap right after.
                notificationAlertHelper.handler.sendEmptyMessageDelayed(notificationId, notificationAlertHelper.timeoutMillis)
                val recallTask1 = IconLoadedCallback(notificationAlertHelper, imageLoader, recallData, notificationId)
                val recallTask2 = IconFallbackCallback(notificationAlertHelper, notificationId, imageLoader, context, recallData)
                // The two callbacks cover a loaded icon and a fallback for the same notification
                // id.
                val showTask = NotificationParams(recallData, launchStyle, actionConfig, notificationId, launchMode, recallTask1, recallTask2)
                imageLoader.put(notificationId, showTask)
                val imageLoader2 = notificationAlertHelper.imageLoader
                val app = AppContextHolder.getApp()
                val listener = CoilRequestListener(showTask)
                // The disk cache is disabled and the memory and network caches are read-only, so
                // this request reads cached images but stores nothing new in them.
                val request = ImageRequest.Builder(app)
                    .data(showTask.data.content.iconUrl)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .memoryCachePolicy(CachePolicy.READ_ONLY)
                    .networkCachePolicy(CachePolicy.READ_ONLY)
                    .listener(listener)
                    .build()
                imageLoader2.enqueue(request)
            }
        }

        /**
         * 清理旧通知
         */
        fun cancelOldNotifications(excludeId: Int, context: Context) {
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val activeNotifications = notificationManager.activeNotifications

                // Oldest first by postTime, with id 10101 and the notification about to be shown
                // left out of the count.
                val sortedNotifications = activeNotifications.filter { sbn ->
                    // 跳过 10101 与当前要显示的通知
                    sbn.id != 10101 && sbn.id != excludeId
                }.sortedBy { it.postTime }

                // 保留最新的通知，清理旧的
                val remoteConfig = PolicyManager.getInstance(context)
                val maxTotalNotifications = "key_rc_max_n_t_count"

                // The default cap is 3. For example, with 5 other notifications active and max 3,
                // the two oldest are cancelled.
                val max = remoteConfig.getPage("page_recall").getInt(maxTotalNotifications, 3)

                if (sortedNotifications.size > max) {
                    // Because the list is sorted in ascending order, the first size minus max
                    // entries are the oldest.
                    val notificationsToCancel = sortedNotifications.subList(0, sortedNotifications.size - max)

                    for (notification in notificationsToCancel) {
                        notificationManager.cancel(notification.id)
                        // Each cancelled id also has its heads-up loop stopped.
                        RecallHeadsUpLoopHandler.instance.stopNotification(notification.id)
                    }
                }
            } catch (e: Exception) {
                // 忽略异常
            }
        }

        // 创建用于取消通知的PendingIntent
        @SuppressLint("UnspecifiedImmutableFlag")
        fun createCancelPendingIntent(data: RecallData, launchCounter: Int, notifyId: Int): PendingIntent {
            val intent = Intent(cancelActionName)
            intent.setPackage(AppContextHolder.getApp().packageName)
            intent.putExtra("key_data", data)
            // The "later" cancel type travels with the data, so the receiver can tell this
            // broadcast apart from a delete.
            intent.putExtra("key_recall_cancel_type", "later") // 标记为取消操作
            intent.putExtra("del_launch_counter", launchCounter)
            intent.putExtra("key_notify_id", notifyId)
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            // It has the same request code as the delete PendingIntent but a different action, so
            // the two do not replace each other. The app context is used rather than a caller's
            // context.
            return PendingIntent.getBroadcast(AppContextHolder.getApp(), notifyId, intent, flags)
        }
    }

}
