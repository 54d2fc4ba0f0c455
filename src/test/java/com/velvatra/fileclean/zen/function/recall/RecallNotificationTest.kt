package com.velvatra.fileclean.zen.function.recall

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.global.ads.internal.SceneTriggerManager
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity
import com.velvatra.fileclean.zen.function.simplify.ZFCommSimplifyFunActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers
import policy.PolicyManager

/**
 * Issue 14: a scene trigger raised through the scene-trigger SDK posts the recall notification
 * that the server's contents give for the scene, on the recall channel with its views; its tap
 * opens a simplify page that carries the target feature.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RecallNotificationTest {
    @get:Rule
    val data = TemporaryFolder()
    private var server: AppServer? = null

    @Before
    fun setUp() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
        File(data.root, "contents.json").writeText(
            """{"ttl": 3600000, "notifications": [{"contentId": "junk-1", "scene": "unlock",
               "title": "Junk files found", "content": "Free up space", "action": "cleaner/junk_clean", "mode": [3]}]}"""
        )
        server = AppServer.start(data.root)
    }

    @After
    fun tearDown() {
        server?.stop()
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
    }

    private fun posted(manager: NotificationManager): Notification? {
        for (i in 0 until 600) {
            shadowOf(manager).allNotifications.firstOrNull()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        return null
    }

    private fun trigger(): NotificationManager {
        val app = ApplicationProvider.getApplicationContext<MApp>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(Looper.getMainLooper()).idle()
        SceneTriggerManager.provider!!.trigger(1, bundleOf("custom_trigger_action" to "unlock"))
        return app.getSystemService(NotificationManager::class.java)!!
    }

    @Test
    fun aSceneTriggerPostsTheRecallNotificationWhoseTapOpensTheTarget() {
        val notification = posted(trigger())!!
        assertEquals("heartfit", notification.channelId)
        assertEquals(R.layout.recall_notification_big, notification.headsUpContentView.layoutId)
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val tap = shadowOf(ApplicationProvider.getApplicationContext<MApp>()).nextStartedActivity
        assertTrue(ZFCommSimplifyFunActivity::class.java.isAssignableFrom(Class.forName(tap.component!!.className)))
        assertTrue(tap.getBooleanExtra("key_is_from_recall", false))
        assertEquals(ZFCleanActivity::class.java.name, tap.getStringExtra("key_recall_target_activity"))
        assertEquals(FunctionType.GARBAGE_CLEAN, tap.getSerializableExtra("key_function_type"))
    }

    @Test
    fun displayModeOneRepostsTheNotificationOnTheHeadsUpLoop() {
        val app = ApplicationProvider.getApplicationContext<MApp>()
        PolicyManager.getInstance(app).getPage("page_recall").edit().putBoolean("rc_enable_loop_h_u", true).commit()
        val manager = trigger()
        posted(manager)!!
        val id = shadowOf(manager).activeNotifications.single().id
        manager.cancel(id)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(id, shadowOf(manager).activeNotifications.single().id)
    }
}
