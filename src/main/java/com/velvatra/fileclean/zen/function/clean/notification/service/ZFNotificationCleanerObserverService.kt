/*
 * Watches notifications posted on the device and, while notification access is enabled, reposts an
 * alert in its own channel whenever a posted text contains one of two red-packet markers, reusing
 * the original notification's content intent. onListenerConnected stores the running service in
 * the companion instance and adds this app's package to listenerPackages, and collectNotifications
 * excludes every package in that set. getNotificationsByPackage reads active notifications only
 * while an instance is stored and connected. It groups the clearable, non-ongoing ones by package,
 * skipping the fixed messagingPackages list, listener packages and the default SMS app, and each
 * group starts with a header item that holds only the package name.
 */
package com.velvatra.fileclean.zen.function.clean.notification.service

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.Telephony
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationInfoViewModel
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import compat.JobCompat
import app.redpacket.NotificationItem
import app.redpacket.RedPacketInfo

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class ZFNotificationCleanerObserverService : NotificationListenerService() {
    /**
     * Set true on connect and false on disconnect; getNotificationsByPackage needs it together
     * with a non-null instance before it reads anything.
     */
    var isConnected: Boolean = false
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
    }
    override fun onNotificationPosted(sbn: StatusBarNotification) {

        NotificationInfoViewModel.serviceScope
        if (NotificationViewModel.isNotificationAccessEnabled()) {
            var contentIntent: PendingIntent? = null
            // 0 = WeChat red packet, 1 = QQ red packet
            var packetType = 0
            // contentIntent stays null unless the text matches a marker, and the alert below is
            // posted only when it is non-null.
            sbn.notification?.let { baseNotification ->
                baseNotification.extras?.let { bundle ->
                    val title: String =
                        bundle.getString("android.title", "")
                    val text: String = bundle.getString("android.text", "")
                    // Matching is a case-sensitive substring search, and an empty text is rejected
                    // before either marker is checked.
                    if (!TextUtils.isEmpty(text) && (text.contains("[微信红包]", false) || text.contains(
                            "[QQ红包]",
                            false
                        ))
                    ) {
                        contentIntent = baseNotification.contentIntent
                        val info = RedPacketInfo().apply {
                            name = title

                            // When both markers appear in one text, the first check wins, so from
                            // and packetType are both 0.
                            if (text.contains("[微信红包]", false)) {
                                from = 0
                                packetType = 0
                            } else {
                                from = 1
                                packetType = 1
                            }
                            time = sbn.postTime
                        }
                        ArrayList<RedPacketInfo>().add(info)
                    }
                }
            }
            if (contentIntent != null) {
                val systemService =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The channel is created only on API 26 and above and only when JobCompat finds
                // none; the prepare, build and configure steps all run before
                // createNotificationChannel registers it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    JobCompat.findNotificationChannel(systemService) == null
                ) {
                    JobCompat.prepareChannelGroup()
                    val channel = JobCompat.buildChannel()
                    JobCompat.configureChannel(channel)
                    systemService.createNotificationChannel(channel)
                }

                val from = if (packetType == 0) "WeChat" else "QQ"
                NotificationCompat.Builder(this, "red_packet_notify_channel").run {
                    setSmallIcon(R.drawable.p8)
                    setLargeIcon(
                        BitmapFactory.decodeResource(
                            getApplicationContext().resources,
                            R.drawable.p8
                        )
                    )
                    setTicker("You have a message！")
                    setContentTitle("red packet come！")
                    setContentText("Received a red packet on${from}")
                    setWhen(System.currentTimeMillis())
                    setPriority(1)
                    setAutoCancel(true)
                    setOngoing(false)
                    setDefaults(3)
                    // Tapping the alert fires the original notification's content intent, and
                    // auto-cancel removes the alert on that tap.
                    setContentIntent(contentIntent)
                    // The notify id is fixed, so a newer red-packet alert replaces the previous
                    // one instead of stacking.
                    systemService.notify(10001, build())


                }
            }
        }

    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        // With instance cleared, the view model falls back to an empty map until the listener
        // connects again.
        instance = null
        isConnected = false
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        // If an instance is already stored, the first one is kept.
        if (instance == null) {
            instance = this
        }
        isConnected = true
        // Records this app's own package so its alerts are never gathered for cleaning; the set
        // lives in the companion and persists across reconnects.
        if (!listenerPackages.contains(packageName)) {
            listenerPackages.add(packageName)
        }
    }

    fun getNotificationsByPackage(): HashMap<String, MutableList<NotificationItem>?> {
        val map: HashMap<String, MutableList<NotificationItem>?> =
            HashMap<String, MutableList<NotificationItem>?>()
        // A SecurityException from getActiveNotifications is caught before any collection starts,
        // so the returned map is then empty.
        if (instance != null && isConnected) {
            try {
                collectNotifications(getActiveNotifications(), map)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
        return map
    }

    fun collectNotifications(
        notifications: Array<StatusBarNotification>,
        map: HashMap<String, MutableList<NotificationItem>?>
    ) {
        for (statusBarNotification: StatusBarNotification in notifications) {
            // Only notifications the user could swipe away qualify; ongoing or non-clearable ones
            // and entries without a Notification object are ignored.
            if (!statusBarNotification.isOngoing && statusBarNotification.isClearable && statusBarNotification.notification != null) {
                val packageName: String = statusBarNotification.packageName
                var skip = TextUtils.isEmpty(packageName) || messagingPackages.contains(packageName)
                        || listenerPackages.contains(packageName)
                if (!skip) {
                    // Looked up for each remaining notification; on failure the empty string is
                    // used, which cannot equal the package name already checked as non-empty.
                    val defaultSmsPackage: String? = try {
                        Telephony.Sms.getDefaultSmsPackage(this)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        ""
                    }
                    skip = TextUtils.equals(defaultSmsPackage, packageName)
                }
                if (!skip) {
                    var list: MutableList<NotificationItem>? =
                        map[statusBarNotification.packageName]
                    // For example, two notifications from one package yield a list of three items:
                    // the header, then both notifications in array order.
                    if (list == null) {
                        list = ArrayList()
                        // The first entry of a package group only carries the package name
                        list.add(NotificationItem().apply {
                            this.packageName = statusBarNotification.packageName
                        })
                    }

                    list.add(NotificationItem().apply {
                        this.packageName = statusBarNotification.packageName
                        notification = statusBarNotification
                    })
                    // Storing is only needed the first time, when a new list was created; later
                    // passes mutate the list already in the map.
                    map[statusBarNotification.packageName] = list
                }
            }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: ZFNotificationCleanerObserverService? = null
        /**
         * Notifications from these packages are never collected for cleaning.
         */
        val messagingPackages: List<String> = listOf(
                "com.tencent.mm",
                "com.tencent.mobileqq",
                "com.tencent.eim",
                "com.tencent.androidqqmail",
                "com.taobao.taobao",
                "com.jingdong.app.mall",
                "com.eg.android.AlipayGphone",
                "com.chinamworld.main",
                "cmb.pb",
                "com.chinamworld.bocmbci",
                "com.android.bankabc",
                "com.ss.android.lark",
                "com.android.contact"
        )
        /**
         * Packages of connected listener services, filled in onListenerConnected.
         */
        val listenerPackages: MutableSet<String> = HashSet<String>()
    }
}
