/*
 * Handles Firebase Cloud Messaging callbacks for the app. When a new token arrives, it is uploaded
 * to the backend together with the Analytics app-instance id and the UTC offset, and the device
 * then subscribes to topics built from that offset and the user group. Each incoming message is
 * logged as analytics events. Depending on the payload's style key and its original priority, a
 * message starts or refreshes the resident service or posts a notification that opens the splash
 * screen. Network calls run on Dispatchers.IO in new scopes that are not tied to the service's
 * lifetime.
 */
package com.velvatra.fileclean.zen.function.fcm

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import appcontext.AppContextHolder.getApp as app
import com.adjust.sdk.Util
import com.bumptech.glide.SharedHelpers
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.recall.manager.RecallUtil
import com.velvatra.fileclean.zen.function.util.NotificationHelper.showResidentNotification
import com.velvatra.fileclean.zen.function.util.NotificationHelper.startZenFileService
import com.zenralix.fcm.nano.FcmProto.FcmTokenRequest
import fcm.nano.Fcm.UpdateClientInfoRequest
import policy.PolicyManager
import appsession.AppSession
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.reflect.full.EventFacade

class ZFFcmMessagingService : FirebaseMessagingService() {

    companion object {

        /**
         * Built lazily on first use, so MApp.baseUrl is read only once; a later change to it does
         * not reach this API instance.
         */
        private val fcmApi by lazy {
            SharedHelpers.serverRetrofit(MApp.baseUrl.value)
                .create(FCMApi::class.java)
        }

        /**
         * The upload waits for the Analytics instance-id task to complete and then moves to an IO
         * coroutine, because sendTokenToServer is suspending and reads the task's result.
         */
        fun sendNewTokenToServer(token: String) {
            FirebaseAnalytics.getInstance(app()).appInstanceId.addOnCompleteListener { task ->
                CoroutineScope(Dispatchers.IO).launch {
                    sendTokenToServer(token, task)
                }
            }
        }

        /**
         * Entry point for the high-priority request, and also the way sendRequest retries: each
         * retry launches a new coroutine instead of looping.
         */
        fun requestSendFcmMessage(token: String) {
            CoroutineScope(Dispatchers.IO).launch {
                sendRequest(token)
            }
        }

        /**
         * Any exception is swallowed. If the instance-id task failed, reading task.result at this
         * point throws, and the outer catch drops the whole upload including the topic
         * subscriptions.
         */
        internal suspend fun sendTokenToServer(token: String, task: Task<String>) {
            try {
                // fcm 注册成功 上报服务器
                val timeZoneShift = TimeUnit.MILLISECONDS.toMinutes(
                    TimeZone.getDefault().rawOffset.toLong()
                )
                // timeZone is the raw offset in minutes, for example UTC+8 gives 28,800,000 ms,
                // which becomes 480; daylight saving is not included in rawOffset.
                val request = UpdateClientInfoRequest().apply {
                    fcmToken = token
                    firebaseAppInstanceId = task.result.toString()
                    timeZone = timeZoneShift
                }
                // Topic changes happen only after this call returns without throwing, so a failed
                // upload leaves the subscriptions unchanged.
                val response = fcmApi.sendNewTokenToServer(request)
                try {
                    // topic
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("/topics/pm_$timeZoneShift")
                    // For offset 480 and user group id 13 the topic is "pm_480_3". Kotlin's %
                    // keeps the sign, so a negative group id such as -13 gives "pm_480_-3", and a
                    // western offset gives names like "pm_-300_3".
                    val topicName =
                        "pm_" + TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong()) + "_" +
                                AppSession.getUserGroupId(app()).toInt() % 10
                    FirebaseMessaging.getInstance().subscribeToTopic(topicName)
                    // This topic depends only on the group id's last digit, so it is the same in
                    // every time zone.
                    val uniqueTmpTopicName =
                        "tmp_" + AppSession.getUserGroupId(app()).toInt() % 10
                    FirebaseMessaging.getInstance().subscribeToTopic(uniqueTmpTopicName)
                    EventFacade.trackEvent("firebase_topic_name", "topic_name", topicName)
                    if (response.isSuccess) {
                        val offset =
                            TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())
                    }
                } catch (_: Exception) {
                }
            } catch (_: Exception) {
            }
        }

        /**
         * Shared by every sendRequest call in the process and never reset in the code shown, so
         * the retries allowed are counted across all calls together.
         */
        internal var retryCount: Int = 0
        internal suspend fun sendRequest(token: String) {
            val request = FcmTokenRequest().apply {
                this.token = token
            }
            try {
                val response = fcmApi.requestFCMHighPriority(request)
                if (response.isSuccess) {
                } else {
                    // Failed responses and thrown exceptions follow the same path. Counts 1, 2 and
                    // 3 wait 5 s, 10 s and 15 s before launching again, and once the count exceeds
                    // 3 the request is dropped.
                    retryCount++
                    if (retryCount > 3) {
                    } else {
                        delay(TimeUnit.SECONDS.toMillis(5 * retryCount.toLong()))
                        requestSendFcmMessage(token)
                    }
                }
            } catch (e: Exception) {
                retryCount++
                if (retryCount > 3) {
                } else {
                    delay(TimeUnit.SECONDS.toMillis(5 * retryCount.toLong()))
                    requestSendFcmMessage(token)
                }
            }
        }

    }

    /**
     * Firebase calls this when the registration token is created or rotated, so every new token is
     * sent to the server.
     */
    override fun onNewToken(token: String) {
        sendNewTokenToServer(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Adjust's uninstall-detection pushes are only counted as an event and skip all further
        // handling and logging below.
        if (Util.isAdjustUninstallDetectionPayload(remoteMessage.data)) {
            EventFacade.trackEvent("messaging_from_adjust")
            return
        }
        // Without the style key, the message is treated as "newNotification", which leads to the
        // plain notification branch further down.
        val styleType = if (remoteMessage.data.containsKey("key_fcm_show_notification_style")) {
            remoteMessage.data["key_fcm_show_notification_style"].toString()
        } else {
            "newNotification"
        }
        val launchParams = LinkedHashMap<String, Any>().apply {
            put(
                "start", styleType
            )
            // status is true only for the "restartFgs" style.
            put(
                "status", TextUtils.equals(styleType, "restartFgs")
            )
            put(
                "priority", remoteMessage.priority
            )
            put(
                "originalPriority", remoteMessage.originalPriority
            )
            put(
                "topic_name",
                "pm_" + TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong()) + "_" +
                        AppSession.getUserGroupId(app()).toInt() % 10
            )
        }
        EventFacade.track(null, "event_fcm_notification_launch", launchParams)
        // originalPriority 1 is RemoteMessage.PRIORITY_HIGH, meaning the message was sent as high
        // priority, so the service starts here whatever the style is.
        if (remoteMessage.originalPriority == 1) {
            startZenFileService(false)
        }

        // Delivery stats apply only to messages sent as normal priority (2) that carry a server
        // timestamp.
        if (remoteMessage.originalPriority == 2 && remoteMessage.data.containsKey("push_server_time")){
            // The previous receive time is read before it is overwritten, so the interval below
            // measures the gap between two such pushes.
            val lastRecvTs = PolicyManager.getInstance(app()).prefs.getLong("last_receiver_time", 0L)
            PolicyManager.getInstance(app()).prefs.edit {
                putLong("last_receiver_time", System.currentTimeMillis())
            }
            // The value is parsed as epoch milliseconds. A missing or non-numeric value becomes 0,
            // which makes deliver_time equal to the current epoch seconds.
            val serverTime = try {
               (remoteMessage.data["push_server_time"] as String).toLong()
            } catch (e: Exception){
                e.printStackTrace()
                0L
            }
            val deliverTime = (System.currentTimeMillis() - serverTime) / 1000L
            val screenState = RecallUtil.buildEnvironmentTag(app() as MApp)

            // On the first such push, when no earlier time is stored, the interval is reported as
            // -1.
            val receivingIntervalS = if (lastRecvTs > 0)(System.currentTimeMillis() - lastRecvTs) / 1000L else -1L
            // Seconds since this process started, which shows whether the push woke a fresh
            // process.
            val uptime = (SystemClock.uptimeMillis() - Process.getStartUptimeMillis()) / 1000L
            val pushParams = LinkedHashMap<String, Any>().apply {
                put("deliver_time", deliverTime)
                screenState?.let { put("screen_status", it) }
                put("is_screen_locked", RecallUtil.isScreenLocked())
                put("recv_interval", receivingIntervalS)
                put("uptime", uptime)
            }
            EventFacade.track(null, "temp_fcm_push", pushParams)
        }
        // Messages without a "title" key do nothing visible and are only logged below.
        if (remoteMessage.data.containsKey("title")) {
            if (TextUtils.equals(styleType, "refreshFgsNotification")) {
                showResidentNotification(this)
            } else if (TextUtils.equals(styleType, "restartFgs")) {
                // A high-priority message already started the service above, so it is not started
                // a second time.
                if (remoteMessage.originalPriority != 1) {
                    startZenFileService(false)
                }
            } else {
                val title = remoteMessage.data["title"].toString()
                val priority = remoteMessage.priority
                val originalPriority = remoteMessage.originalPriority
                val showParams = LinkedHashMap<String, Any>().apply {
                    put("content", title)
                    put("priority", priority)
                    put("originalPriority", originalPriority)
                }
                EventFacade.track(null, "event_fcm_notification_show", showParams)
                val notificationManagerCompat = NotificationManagerCompat.from(this)
                // The runtime permission is checked on every API level, and without it no
                // notification is posted.
                val notificationEnabled = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
                if (notificationEnabled) {
                    val notificationManager = NotificationManagerCompat.from(this)
                    val builder = NotificationCompat.Builder(this, "com.velvatra.fileclean.zen.notification_fcm")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true).setLargeIcon(
                            BitmapFactory.decodeResource(
                                this.resources, R.mipmap.ic_launcher
                            )
                        )
                        .setContentTitle(title)

                    // The splash by its class name until ZFSplashActivity is in the build.
                    val intent = Intent().setClassName(this, "com.velvatra.fileclean.zen.function.splash.ZFSplashActivity").apply {
                        // The splash screen receives the title under this extra.
                        putExtra("key_fcm_content", title)
                    }
                    // FLAG_IMMUTABLE is required for PendingIntents from Android 12 (S) onward.
                    // FLAG_UPDATE_CURRENT swaps in the new title extra, because the request code
                    // is fixed.
                    val pendingFlags =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    val pendingIntent = PendingIntent.getActivity(
                        this, 10886, intent, pendingFlags
                    )
                    builder.setContentIntent(pendingIntent)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The channel that the builder names.
                        notificationManager.createNotificationChannel(
                            NotificationChannel(
                                "com.velvatra.fileclean.zen.notification_fcm",
                                this.resources.getString(
                                    R.string.ab
                                ),
                                NotificationManager.IMPORTANCE_HIGH
                            )
                        )
                    }
                    // Pre-O devices take their importance from this priority; O and later use the
                    // channel's IMPORTANCE_HIGH instead.
                    builder.priority = NotificationCompat.PRIORITY_HIGH
                    val notificationInfo = builder.build()
                    // A fixed id means each new push notification replaces the previous one
                    // instead of stacking.
                    notificationManagerCompat.notify(1088, notificationInfo)
                }
            }
        }
        // These receipt stats are logged for every message that gets past the Adjust check,
        // whatever its style or priority.
        val uptime = (SystemClock.uptimeMillis() - Process.getStartUptimeMillis()) / 1000
        val priority = remoteMessage.priority
        val originalPriority = remoteMessage.originalPriority
        // Firebase puts the send time in the intent extras, and it may arrive as a Long or as a
        // String.
        val googleTime = remoteMessage.toIntent().extras?.get("google.sent_time")
        // A non-numeric string or any other type is reported as 0. The Objects.toString result is
        // discarded.
        val safeGoogleTime = when (googleTime) {
            is Long -> googleTime
            is String -> {
                try {
                    googleTime.toLong()
                } catch (e: NumberFormatException) {
                    Objects.toString(googleTime)
                    0L
                }
            }

            else -> {
                0L
            }
        }
        val receiverParams = LinkedHashMap<String, Any>().apply {
            put("uptime", uptime)
            put("priority", priority)
            put("originalPriority", originalPriority)
            put("sendTime", safeGoogleTime)
        }
        EventFacade.track(null, "event_fcm_receiver", receiverParams)
        // The task is posted to the main looper so it runs on the UI thread 20 s after the
        // message, even though onMessageReceived itself has returned by then.
        val handler = Handler(Looper.getMainLooper())
        // 20 s on, whether the resident service runs in the foreground (event_fgs_stat).
        val runnable = Runnable {
            androidx.compose.material.ripple.c1be4xt04OPwGrSUP(this, 21).run()
        }
        handler.postDelayed(runnable, 20000L)

    }
}
