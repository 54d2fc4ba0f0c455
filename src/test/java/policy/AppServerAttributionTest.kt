package policy

import adevents.EventDispatcher
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.awesome.boost.junkcleaner.tracker.TrackerHost
import com.global.ads.internal.GlobalAdsManager
import com.velvatra.fileclean.zen.MApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers
import appserver.AppServer

/** Adjust's attribution goes to the server once; its answer is kept in attribute_helper. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppServerAttributionTest {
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
        Adjust.config = null
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
        data.newFile("policy.json").writeText("""{"version": 1, "items": []}""")
        server = AppServer.start(data.root)
    }

    @After
    fun stop() {
        server.stop()
        EventDispatcher.listener = null
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
    }

    private fun waitFor(seconds: Int, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aServerErrorIsRetriedAndTheAnswerIsKeptAndReportedWithThePolicyRequest() {
        assertEquals(app, MApp.instance)
        waitFor(10) { Adjust.config?.onAttributionChangedListener != null }
        val attribution = AdjustAttribution().apply {
            network = "Facebook Installs"
            campaign = "spring"
            adgroup = "site-7"
            creative = "video-2"
            costAmount = 0.0
        }
        server.failNext.set(1)
        Adjust.config.onAttributionChangedListener.onAttributionChanged(attribution)

        val page = PolicyManager.getInstance(app).getPage("attribute_helper")
        // The first try meets the error; the next one, 3 s later, gets the answer.
        waitFor(10) { page.getString("media_source", null) != null }
        assertEquals(0, server.failNext.get())
        val request = server.attributions.single()
        assertEquals("5f1c0a2e9b7d4c63", request.androidId)
        assertEquals("spring", request.adjust.campaign)
        assertEquals("Facebook Installs", page.getString("media_source", null))
        assertEquals("spring", page.getString("ad_campaign_id", null))
        assertEquals("site-7", page.getString("ad_site_id", null))
        assertEquals("video-2", page.getString("ad_creative_id", null))
        // The app's callback hands it to the ad-policy requests.
        assertEquals("Facebook Installs", AdInfoSink.config!!.params["media_source"])
    }

    @Test
    fun anAttributionWithoutCostDataIsKeptToo() {
        assertEquals(app, MApp.instance)
        waitFor(10) { Adjust.config?.onAttributionChangedListener != null }
        Adjust.config.onAttributionChangedListener.onAttributionChanged(AdjustAttribution().apply { network = "Facebook Installs" })
        val page = PolicyManager.getInstance(app).getPage("attribute_helper")
        waitFor(10) { page.getString("media_source", null) != null }
        assertEquals("Facebook Installs", page.getString("media_source", null))
    }
}
