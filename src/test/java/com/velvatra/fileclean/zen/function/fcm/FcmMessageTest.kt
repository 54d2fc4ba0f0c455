package com.velvatra.fileclean.zen.function.fcm

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appsession.AppSession
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.service.ZenFileService
import com.velvatra.fileclean.zen.function.splash.ZFSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.annotation.experimental.LazyApplication

/** A new FCM token reaches the server with the client info, then the app subscribes to its topics; an FCM data message with a title posts notification 1088, whose tap opens the splash; a high-priority message starts the resident service, and a refresh message posts its notification again. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FcmMessageTest {
    @Before
    fun setUp() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
    }

    @Test
    fun aDataMessagePostsNotification1088ThatOpensTheSplash() {
        val app = ApplicationProvider.getApplicationContext<MApp>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(ZFFcmMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "Your phone has junk", "from" to "/topics/tmp_1", "google.original_priority" to "high")))
        assertEquals(ZenFileService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "t", "key_fcm_show_notification_style" to "refreshFgsNotification")))
        assertNotNull(notifications.getNotification(10101))
        val posted = notifications.getNotification(1088)
        assertEquals("com.velvatra.fileclean.zen.notification_fcm", posted.channelId)
        posted.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(ZFSplashActivity::class.java.name, tap.component!!.className)
        assertEquals("Your phone has junk", tap.getStringExtra("key_fcm_content"))
    }

    @Test
    fun aNewTokenIsSentWithTheClientInfoToTheServer() {
        val server = AppServer.start()
        try {
            val app = ApplicationProvider.getApplicationContext<MApp>()
            Robolectric.buildService(ZFFcmMessagingService::class.java).create().get().onNewToken("token-42")
            for (i in 0 until 600) {
                if (FirebaseMessaging.getInstance().topics.size == 2) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                Thread.sleep(5)
            }
            val info = server.clientInfos.single()
            assertEquals("token-42", info.fcmToken)
            assertTrue(info.firebaseAppInstanceId.isNotEmpty())
            val group = AppSession.getUserGroupId(app).toInt() % 10
            assertEquals(setOf("pm_${info.timeZone}_$group", "tmp_$group"), FirebaseMessaging.getInstance().topics)
        } finally {
            server.stop()
        }
    }
}
