package com.velvatra.fileclean.zen.function.recall

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.global.ads.internal.SceneTriggerManager
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity
import com.velvatra.fileclean.zen.function.appusage.ZFAppUsageActivity
import com.velvatra.fileclean.zen.function.recall.manager.FunctionRegistry
import com.velvatra.fileclean.zen.function.recall.manager.LaunchStyle
import com.velvatra.fileclean.zen.function.recall.manager.RecallPolicyParser
import com.velvatra.fileclean.zen.function.recall.manager.RecallUtil
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData
import com.zenralix.notification.nano.RecallProto
import com.velvatra.fileclean.zen.function.simplify.ZFCommSimplifyFunActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers
import policy.PolicyManager

/**
 * A scene trigger raised through the scene-trigger SDK posts the recall notification
 * that the server's contents give for the scene, on the recall channel with its views; its tap
 * opens a simplify page that carries the target feature.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RecallNotificationTest {
    companion object {
        /** NotificationRepo builds its client once a process, on the first server's address: one server serves the class. */
        private val root = File("target/recall-server").apply { mkdirs() }
        private val server by lazy { AppServer.start(root) }
    }

    @Before
    fun setUp() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
        serve("")
    }

    private fun serve(more: String) {
        File(root, "contents.json").writeText(
            """{"ttl": 3600000, "notifications": [{"contentId": "junk-1", "scene": "unlock",
               "title": "Junk files found", "content": "Free up space", "action": "cleaner/junk_clean", "mode": [3]}$more]}"""
        )
        server // the class's one server starts on first use
    }

    @After
    fun tearDown() {
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
    }

    /** The first notification posted other than [other], once one is. */
    private fun posted(manager: NotificationManager, other: Notification? = null): Notification? {
        for (i in 0 until 600) {
            shadowOf(manager).allNotifications.firstOrNull { it !== other }?.let { return it }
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

    @Test
    fun displayModeThreeShowsTheNextContentAfterTheHandlersPeriod() {
        serve(""",{"contentId": "data-1", "scene": "unlock", "title": "Mobile data", "content": "Check usage",
               "action": "cleaner/cellular_data", "mode": [3]}""")
        // An earlier test in this process may have cached the one-content list; fetch the new one
        // (the answer comes back on the main looper, so the test pumps it).
        val refresh = CoroutineScope(Dispatchers.IO).launch { RecallPolicyParser.sInstance.contentRepository.updateNotification() }
        while (!refresh.isCompleted) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(5) }
        val app = ApplicationProvider.getApplicationContext<MApp>()
        PolicyManager.getInstance(app).getPage("page_recall").edit().putInt("key_rc_notification_lp_type", 3)
            .putInt("rc_ntf_count_every_trigger", 2).putInt("rc_ntf_content_config", 3)
            .putBoolean("rc_f_notify_wh_on_f", true).commit()
        val manager = trigger()
        val first = posted(manager)!!
        val firstTarget = shadowOf(first.contentIntent).savedIntent.getStringExtra("key_recall_target_activity")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val next = posted(manager, first)!!
        val nextTarget = shadowOf(next.contentIntent).savedIntent.getStringExtra("key_recall_target_activity")
        assertTrue(firstTarget != null && nextTarget != null && firstTarget != nextTarget)
    }

    @Test
    fun theDebugScreenPostsTheTemplateChosen() {
        val app = ApplicationProvider.getApplicationContext<MApp>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val appUsage = FunctionRegistry.entriesByPath["cleaner/app_usage"]!!
        val content = RecallPolicyParser.sInstance.buildRecallEntity(RecallProto.NotificationInfo().apply {
            contentId = "usage-1"; title = "Screen time"; content = "See your apps"; action = "cleaner/app_usage"
        }, "unlock", null)
        val template = "notification_160_style1"
        val intent = RecallUtil.createRecallIntent(app, appUsage, content, template, "notification", 0, 0, "unlock", null)
        val data = RecallData(appUsage.type, "unlock", content, intent, appUsage.icon.resId, null, template, 3, "notification", 0)
        runBlocking { ZFRecallTestActivity.remind(app, data, LaunchStyle(template, null, null), appUsage, listOf(3)) }
        val notification = posted(app.getSystemService(NotificationManager::class.java)!!)!!
        val views = notification.headsUpContentView.apply(app, null)
        assertEquals("Screen time", views.findViewById<TextView>(R.id.recall_title)!!.text.toString())
        assertEquals(ZFAppUsageActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.getStringExtra("key_recall_target_activity"))
    }
}
