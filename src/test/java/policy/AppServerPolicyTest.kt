package policy

import Ny1fxT18OqZ7CSLO5EeifhEF3VkOu.EventDispatcher
import androidx.activity.ComponentActivity
import app.ads.admob.AdMobProvider
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.awesome.boost.junkcleaner.tracker.TrackerHost
import com.global.ads.internal.GlobalAdsManager
import com.google.protobuf.nano.MessageNano
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.ads.NativeStyle
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.proto.nano.UniAdsProto
import java.io.File
import java.time.Duration
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers
import appserver.AppServer

/** Issue 15, job 1: MApp fetches the ad policy from the server, and a page that it configures gets its ads. */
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
        unbindSlotSettings()
        writePolicy(11, 3000L)
        server = AppServer.start(data.root)
    }

    @After
    fun stop() {
        server.stop()
        EventDispatcher.listener = null
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
        unbindSlotSettings()
    }

    /** The ads facade reads its slot settings from the store of the process; a new one comes next. */
    private fun unbindSlotSettings() {
        ReflectionHelpers.setField(AdsLoaderControl.instance, "mpsp\$delegate",
            lazy { PolicyManager.getInstance(ApplicationProvider.getApplicationContext()).getPage("page_ads_control") })
    }

    /** The served policy: the recall interval, and AdMob with one native page. */
    private fun writePolicy(version: Long, interval: Long) {
        val admob = UniAdsProto.AdsProviderParams()
        admob.provider = UniAds.AdsProvider.ADMOB.value
        admob.enabledProcesses = "*"
        admob.appId = "app-admob"
        val base = UniAdsProto.BaseAdsPlacement()
        base.provider = UniAds.AdsProvider.ADMOB.value
        base.placementId = "admob-home"
        base.ecpm = 100
        base.timeOutMS = 5000
        val placement = UniAdsProto.AdsPlacement()
        placement.base = base
        val page = UniAdsProto.AdsPage()
        page.name = "main_home_native_express"
        page.type = UniAds.AdsType.NATIVE_EXPRESS.value
        page.placements = arrayOf(placement)
        val ads = UniAdsProto.AdsConfiguration()
        ads.apiVersion = 1
        ads.version = version
        ads.targetPackage = "com.velvatra.fileclean.zen"
        ads.providers = arrayOf(admob)
        ads.pages = arrayOf(page)
        val bytes = Base64.getEncoder().encodeToString(MessageNano.toByteArray(ads))
        File(data.root, "policy.json").writeText(
            """{"version": $version, "items": [
              {"page": "page_recall", "key": "recall_min_interval", "type": 13, "value": $interval},
              {"page": "page_ads_control", "key": "ads_page_list", "type": 32, "value": ["main_home_native_express"]},
              {"page": "page_ads_control", "key": "${'$'}main_home_native_express${'$'}_scene_list", "type": 32, "value": ["main_home_native_express"]},
              {"page": "page_ads_configuration", "key": "key_ads_configuration", "type": 16, "value": "$bytes"}]}"""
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
    fun theStartFetchesThePolicyItsPageLoadsAnAdAndANewVersionIsTakenOnTheNextFetch() {
        assertEquals(app, MApp.instance)
        waitFor {
            val admob = EventDispatcher.listener?.providerInstances?.get(UniAds.AdsProvider.ADMOB) as AdMobProvider?
            admob?.initialized?.get() == true && AdsLoaderControl.instance.findLoader("main_home_native_express") != null
        }
        assertEquals(app.packageName, server.policyRequests.single()["pkgName"])
        assertEquals(3000L, interval())
        var ad: Any? = null
        val home = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AdsLoaderControl.instance.showNativeAd(home, "main_home_native_express", NativeStyle.CUSTOM_WHITE_BIG) { ad = it }
        waitFor { ad != null }
        assertNotNull(ad)

        writePolicy(12, 4000L)
        assertTrue(AdInfoSink.fetch(app, AdInfoSink.config!!))
        waitFor { EventDispatcher.listener?.policyVersion == 12L }
        assertEquals(12L, PolicyManager.getInstance(app).getVersion())
        assertEquals(4000L, interval())
        assertEquals(12L, EventDispatcher.listener!!.policyVersion)
    }
}
