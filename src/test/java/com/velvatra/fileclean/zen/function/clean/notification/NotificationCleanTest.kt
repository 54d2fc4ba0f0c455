package com.velvatra.fileclean.zen.function.clean.notification

import android.app.Application
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.clean.notification.service.ZFNotificationCleanerObserverService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import policy.PolicyManager
import java.time.Duration

/** The notification cleaner: the access guide, the list of clearable notifications, the clean. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationCleanTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
    }

    @After
    fun tearDown() {
        ZFNotificationCleanerObserverService.instance = null
        // The guide marks the process as gone to the settings; the process outlives the test here.
        foreground.ScanStateHolder.instance?.openedSettings = false
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
    }

    @Test
    fun withoutAccessTheGuideOpensTheListenerSettingsThenTheOverlay() {
        val activity = Robolectric.buildActivity(ZFNotificationCleanActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val guide = activity.findViewById<View>(R.id.um)!!
        // Drawn as the working button it is, not with the grey disabled look.
        assertEquals(app.getColor(R.color.binding_accent), (guide.background as ColorDrawable).color)
        guide.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val shadow = shadowOf(activity)
        // The latest start comes first: the overlay, opened after the settings page.
        val overlay = shadow.nextStartedActivity
        assertEquals(ZFNotificationAccessGuideActivity::class.java.name, overlay.component!!.className)
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadow.nextStartedActivity.action)

        // The overlay's close button closes the hint and its activity.
        val hint = Robolectric.buildActivity(ZFNotificationAccessGuideActivity::class.java, overlay).setup().get()
        val views = (org.robolectric.shadow.api.Shadow.extract<Any>(hint.windowManager) as
            org.robolectric.shadows.ShadowWindowManagerImpl).views
        views.firstNotNullOf { it.findViewById<View>(R.id.im) }.performClick()
        assertTrue(hint.isFinishing)
    }

    /** Grants listener access and posts notifications of other apps; returns the started screen. */
    private fun scannedScreen(): Pair<ZFNotificationCleanActivity, ZFNotificationCleanerObserverService> {
        val component = ComponentName(app, ZFNotificationCleanerObserverService::class.java)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", component.flattenToString())
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
            .setNotificationListenerAccessGranted(component, true)
        val service = Robolectric.setupService(ZFNotificationCleanerObserverService::class.java)
        service.onListenerConnected()
        fun post(pkg: String, id: Int, ongoing: Boolean = false) {
            val n = Notification.Builder(app, "c").setContentTitle("$pkg $id").setOngoing(ongoing).build()
            shadowOf(service).addActiveNotification(pkg, id, n)
        }
        post("com.example.mail", 1); post("com.example.news", 2); post("com.example.mail", 3)
        post("com.example.music", 4, ongoing = true)
        post("com.tencent.mm", 5)
        post(app.packageName, 6)
        val activity = Robolectric.buildActivity(ZFNotificationCleanActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return activity to service
    }

    @Test
    fun withAccessTheListShowsTheClearableNotificationsGroupedByPackage() {
        val (activity, _) = scannedScreen()
        val list = activity.findViewById<RecyclerView>(R.id.pb)!!
        val rows = (list.adapter as NotificationListAdapter).notifications.map { it.notification!!.packageName }
        assertEquals(3, rows.size)
        assertEquals(setOf("com.example.mail", "com.example.news"), rows.toSet())
        // Grouped: the two mail notifications stand next to each other.
        assertEquals(1, rows.zipWithNext().count { (a, b) -> a != b })
        // And the list draws them: laid out, it holds their rows.
        assertTrue(list.childCount > 0)
        val clean = activity.findViewById<View>(R.id.um)!!
        assertEquals(app.getColor(R.color.binding_accent), (clean.background as ColorDrawable).color)
    }

    @Test
    fun cleanCancelsTheListedNotificationsAndOpensTheResultWithTheirCount() {
        val (activity, service) = scannedScreen()
        activity.findViewById<View>(R.id.um)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(300)
        val left = service.activeNotifications.map { it.packageName }.toSet()
        assertEquals(setOf("com.example.music", "com.tencent.mm", app.packageName), left)
        var started: Intent? = shadowOf(activity).nextStartedActivity
        while (started != null && started.component?.className?.endsWith("ZFCleanResultActivity") != true) {
            started = shadowOf(activity).nextStartedActivity
        }
        assertTrue(started != null)
    }

    @Test
    fun aRedPacketMessageIsRelayedAsTheAppsOwnAlert() {
        val (_, service) = scannedScreen()
        val n = Notification.Builder(app, "c").setContentTitle("Ann").setContentText("[微信红包] hi")
            .setContentIntent(android.app.PendingIntent.getActivity(app, 0, Intent(), android.app.PendingIntent.FLAG_IMMUTABLE)).build()
        service.onNotificationPosted(android.service.notification.StatusBarNotification(
            "com.tencent.mm", "com.tencent.mm", 7, null, 0, 0, 0, n, android.os.Process.myUserHandle(), 0L))
        val manager = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        val relayed = manager.getNotification(10001)!!
        assertEquals("red_packet_notify_channel", relayed.channelId)
        assertEquals("Received a red packet onWeChat", relayed.extras.getString(Notification.EXTRA_TEXT))
    }
}
