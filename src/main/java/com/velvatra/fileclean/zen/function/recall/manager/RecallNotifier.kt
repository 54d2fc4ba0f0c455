/*
 * Builds and posts recall notifications. A debuggable-build check gates extra logging.
 * showNotification exits early when notifications or the heartfit channel are disabled, then
 * configures a silent channel and a base builder, and tracks a launch event with style, counter,
 * scene and content fields. Policy launch type 1 posts at once through the heads-up loop handler
 * with a fresh id. Type 3 queues the builder for the notify handler. The instance members hold a
 * 2000 ms timeout, a thread-safe params cache, a Coil image loader and a main-looper handler.
 */
package com.velvatra.fileclean.zen.function.recall.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import appcontext.AppContextHolder
import com.velvatra.fileclean.zen.MApp
import coil.ImageLoader
import coil.decode.BitmapFactoryDecoder
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.recall.handler.RecallHeadsUpLoopHandler
import com.velvatra.fileclean.zen.function.recall.handler.RecallHeadsUpLoopInfo
import com.velvatra.fileclean.zen.function.recall.handler.RecallNotifyHandler
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData
import com.velvatra.fileclean.zen.function.util.NotificationSpHolder
import kotlinx.reflect.full.EventFacade
import notificationui.NotificationUIHelper
import policy.PolicyManager
import java.util.concurrent.ConcurrentHashMap

/** Whether the app is a debuggable build. */
internal fun android.app.Application.isDebug(): Boolean =
    applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

/**
 * 通知显示工具 - 负责构建和发送recall通知
 */
class RecallNotifier(val context: Context) {

    val timeoutMillis: Long = 2000L

    /**
     * ConcurrentHashMap lets the main-looper handler and other threads read and write
     * NotificationParams by Int key without extra locking.
     */
    val cacheMap = ConcurrentHashMap<Int, NotificationParams>()

    /**
     * Built on the application context, so the loader does not hold this notifier's context;
     * BitmapFactoryDecoder decodes images through Android's BitmapFactory.
     */
    val imageLoader: ImageLoader = ImageLoader.Builder(AppContextHolder.app)
        .components {
            add(BitmapFactoryDecoder.Factory())
        }
        .build()

    /**
     * Bound to the main looper, so its messages run on the UI thread; the callback is built with
     * this notifier and the value 2.
     */
    val handler = Handler(
        Looper.getMainLooper(),
        androidx.compose.ui.graphics.layer.FY77DjfpqUBr7omKlLEswVukf8(this, 2)
    )

    /**
     * showNotification is static and takes its context from AppContextHolder.app, not from an
     * instance.
     */
    companion object {

        /**
         * 显示recall通知
         * @param drawable 通知视图使用的图片
         * @param data recall数据
         * @param appInfo 启动样式
         * @param functionType 功能配置
         * @param actionIndex 启动计数
         */
        @JvmStatic
        fun showNotification(
            drawable: Drawable?,
            data: RecallData,
            appInfo: LaunchStyle,
            functionType: FunctionRegistry,
            actionIndex: Int,
        ) {
            val context = AppContextHolder.app
            val notificationManager = NotificationManagerCompat.from(context)

            // If the user has turned off the app's notifications, the failure is tracked with
            // reason notification_disable and nothing is built or posted.
            if (!notificationManager.areNotificationsEnabled()) {
                EventFacade.track(
                    null,
                    "popup_notification_fail",
                    mutableMapOf("reason" to "notification_disable")
                )
                return
            }
            // Action logging runs only when the application has FLAG_DEBUGGABLE set.
            if (AppContextHolder.app.isDebug()) {
                NotificationSpHolder.logAction(data.content.action)
            }

            // Channels exist only from API 26 (O); on older versions the channel steps are skipped
            // and the builder's channel id has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The two literals differ, so the comparison is false and the channel deleted is
                // heartfit_.
                notificationManager.deleteNotificationChannel(
                    if ("heartfit" == "heartfit_") "heartfit" else "heartfit_"
                )
                // Sound, vibration and lights are switched off before the channel is registered,
                // because the system keeps a channel's alert behaviour once it has been created.
                val newChannel: NotificationChannel = run {
                    val ch = NotificationHelper.createHeartfitChannel()
                    NotificationHelper.clearChannelSound(ch, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                    NotificationHelper.disableVibrationPattern(ch)
                    NotificationHelper.disableLights(ch)
                    ch
                }

                notificationManager.createNotificationChannel(newChannel)

                // The channel is read back as heartfit; a channel the user set to IMPORTANCE_NONE
                // would hide the post, so this is tracked as channel_disable and the method
                // returns. A null channel passes through.
                val createdChannel =
                    notificationManager.getNotificationChannel("heartfit")
                if (createdChannel?.importance == NotificationManager.IMPORTANCE_NONE) {
                    EventFacade.track(
                        null,
                        "popup_notification_fail",
                        mutableMapOf("reason" to "channel_disable")
                    )
                    return
                }
            }

            // Tapping cancels the notification. setDefaults(0) and a null vibrate pattern add no
            // default sound, vibration or lights. PRIORITY_HIGH drives heads-up display before O.
            // setOnlyAlertOnce(false) lets each update alert again.
            val builder = NotificationCompat.Builder(context, "heartfit")
            builder.setAutoCancel(true)
                .setSmallIcon(R.drawable.mc)
                .setOngoing(false)
                .setContentTitle(context.resources.getString(R.string.ab))
                .setDefaults(0)
                .setVibrate(null)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.mc))
                .setGroupSummary(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOnlyAlertOnce(false)

            // The launch type comes from the policy page page_recall and defaults to 1. Only 1 and
            // 3 are handled below, so any other value stops after the launch event is tracked.
            val pref = PolicyManager.getInstance(context).getPage("page_recall")
            val notifyLaunchType =
                pref.getInt("key_rc_notification_lp_type", 1)

            val scene = data.scene
            val source = data.content

            // 构建 style 字符串（过滤空值，逗号连接）
            val styleString = listOfNotNull(
                appInfo.notification?.takeIf { it.isNotEmpty() },
                appInfo.dialog?.takeIf { it.isNotEmpty() },
                appInfo.fsiDialog
            ).joinToString { it }

            // 基础参数
            val launchParams = linkedMapOf<String, Any>(
                "style" to styleString,
                "launch_counter" to actionIndex,
                "scene" to scene,
                "glb_trigger" to data.trigger
            )

            // 添加 environment_tag（如果有）
            RecallUtil.buildEnvironmentTag(MApp.instance)?.let {
                launchParams["fsi_env"] = it
            }

            // 添加 content 字段
            RecallUtil.putContentFields(launchParams, source)

            // 调用 trackEvent
            EventFacade.track(
                null,
                "event_recall_notification_dialog_launch",
                launchParams
            )

            when (notifyLaunchType) {
                1 -> {
                    val launchCounter = actionIndex
                    val deleteFunction = RecallNotificationManager.deleteActionName

                    // 获取唯一通知ID
                    val id =
                        RecallNotificationManager.notificationAlert.value.notifyIdCounter.addAndGet(
                            1
                        )
                    RecallNotificationManager.applyFullScreenIntent(
                        builder,
                        id,
                        context
                    )
                    val intent = data.intent
                    // The id goes into the key_notify_id extra, so the opened activity can tell
                    // which notification launched it.
                    intent.putExtra("key_notify_id", id)
                    // A distinct request code per id keeps PendingIntents from different
                    // notifications from replacing each other. FLAG_UPDATE_CURRENT refreshes the
                    // extras of a matching one, and a mutability flag is required from API 31 (S).
                    val pendingIntent = PendingIntent.getActivity(
                        AppContextHolder.app,
                        id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                    )
                    builder.setContentIntent(pendingIntent)
                    // 构建RemoteViews（使用传入的值）
                    val contentView = NotificationUIHelper().buildBigContentView(
                        data.uiTemplate,
                        data,
                        launchCounter,
                        drawable,
                        id
                    )
                    val miniRemoteViews =
                        EventFacade.recallContentView(data.uiTemplate, data, drawable)
                    // Each id gets its own group, heartfit_<id>, so successive recall
                    // notifications are not bundled together.
                    builder.setGroup("heartfit_$id")
                    // On S and later, the collapsed view uses the smaller miniRemoteViews and the
                    // expanded view uses contentView. Before S, both content setters take
                    // contentView. The heads-up view is always contentView.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        builder.setContent(miniRemoteViews)
                        builder.setCustomContentView(miniRemoteViews)
                        builder.setCustomBigContentView(contentView)
                    } else {
                        builder.setContent(contentView)
                        builder.setCustomContentView(contentView)
                    }
                    builder.setCustomHeadsUpContentView(contentView)
                    // 交给 loop handler 处理
                    RecallHeadsUpLoopHandler.instance.showNotification(
                        builder,
                        id,
                        launchCounter,
                        functionType.type
                    )
                    RecallNotificationManager.cancelOldNotifications(
                        id,
                        context
                    )
                    // The show event is tracked with the same id that the notification and its
                    // PendingIntents use.
                    RecallNotificationManager.notificationAlert.value.postEventTrack(
                        "event_recall_notification_dialog_show",
                        context,
                        launchCounter,
                        data,
                        id
                    )

                    // The delete intent carries the data, the counter and the id, so a dismissal
                    // can be matched to this notification.
                    builder.setDeleteIntent(
                        RecallNotificationManager.createDeletePendingIntent(
                            context,
                            data,
                            launchCounter,
                            id
                        )
                    )
                }

                3 -> {
                    // 加入队列并通知 handler 处理
                    val notifyHandler = RecallNotifyHandler.instance
                    val type: FunctionType = data.type
                    // A null segment becomes an empty scene key, so the queued entry never holds
                    // null here.
                    val sceneKey = RecallUtil.extractMarkedSegment(data.scene) ?: ""
                    // The policy count applies only when the heartfit channel can notify and the
                    // device runs API 29 or later; otherwise it is 1. For example, with
                    // rc_ntf_count_every_trigger set to 3 on API 30 with notifications allowed,
                    // the count is 3, and on API 28 it is 1.
                    val countPerTrigger =
                        if (notifyHandler.canNotify("heartfit") && Build.VERSION.SDK_INT > 28) {
                            PolicyManager.getInstance(notifyHandler.context)
                                .getPage("page_recall")
                                .getInt("rc_ntf_count_every_trigger", 1)
                        } else {
                            1
                        }
                    // The entry keeps the builder unposted, along with everything the handler
                    // needs to post it later: index, type, count, drawable, scene key and data.
                    notifyHandler.notifyQueue.add(
                        RecallHeadsUpLoopInfo(
                            builder,
                            actionIndex,
                            type,
                            countPerTrigger,
                            drawable,
                            sceneKey,
                            data
                        )
                    )
                    // Message 1 is sent only when none is pending, so several calls in a row grow
                    // the queue while leaving a single pending message.
                    if (!notifyHandler.hasMessages(1)) {
                        notifyHandler.sendEmptyMessage(1)
                    }
                }
            }
        }
    }
}
