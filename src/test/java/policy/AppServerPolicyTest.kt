package policy

import adevents.EventDispatcher
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.awesome.boost.junkcleaner.tracker.TrackerHost
import com.global.ads.internal.GlobalAdsManager
import com.velvatra.fileclean.zen.MApp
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

/** MApp fetches the ad policy from the server at start; a new version is taken on the next fetch. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppServerPolicyTest {
    @get:Rule
    val data = TemporaryFolder()
    private lateinit var server: AppServer
    private val app: MApp by lazy { ApplicationProvider.getApplicationContext() }

    @Before
    fun startServerThenApp() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        EventDispatcher.listener = null
        TrackerHost.instance = null
        GlobalAdsManager.instance = null
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
        writePolicy(11, 3000L)
        server = AppServer.start(data.root)
    }

    @After
    fun stop() {
        server.stop()
        EventDispatcher.listener = null
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
    }

    /** The served policy: two recall settings, a number and a list. */
    private fun writePolicy(version: Long, interval: Long) {
        File(data.root, "policy.json").writeText(
            """{"version": $version, "items": [
              {"page": "page_recall", "key": "recall_min_interval", "type": 13, "value": $interval},
              {"page": "page_recall", "key": "recall_key_is_ac_wh_rl", "type": 32, "value": ["splash", "main"]}]}"""
        )
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            Thread.sleep(5)
        }
    }

    private fun interval() = PolicyManager.getInstance(app).getPage("page_recall").getLong("recall_min_interval", 0L)

    @Test
    fun theStartFetchesThePolicyAndANewVersionIsTakenOnTheNextFetch() {
        assertEquals(app, MApp.instance)
        waitFor { PolicyManager.getInstance(app).getVersion() == 11L }
        val request = server.policyRequests.single()
        assertEquals(app.packageName, request["pkgName"])
        assertEquals("1", request["uniads_api_version_code"])
        assertEquals(3000L, interval())
        assertEquals(listOf("splash", "main"), PolicyManager.getInstance(app).getPage("page_recall").getStringArray("recall_key_is_ac_wh_rl", arrayOf())!!.toList())

        writePolicy(12, 4000L)
        assertTrue(AdInfoSink.fetch(app, AdInfoSink.config!!))
        assertEquals(12L, PolicyManager.getInstance(app).getVersion())
        assertEquals(4000L, interval())
    }
}
