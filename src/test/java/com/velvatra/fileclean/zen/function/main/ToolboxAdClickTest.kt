package com.velvatra.fileclean.zen.function.main

import adevents.EventDispatcher
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import ads.applovin.AppLovinAdsProvider
import appserver.AppServer
import com.google.protobuf.nano.MessageNano
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.proto.nano.UniAdsProto
import java.io.File
import java.time.Duration
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The toolbox tab's native ad, from a policy the server gives at start, records its show, paid event and click. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ToolboxAdClickTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        private val root = File("target/toolbox-ad-server").apply { mkdirs() }
        private const val page = "main_toolbox_tab_native_express"
        private lateinit var server: AppServer

        /** The server, with a policy that puts the page on AppLovin, is up before the compose rule starts the app. */
        @BeforeClass
        @JvmStatic
        fun startServerWithAnAdPolicy() {
            val network = UniAdsProto.AdsProviderParams()
            network.provider = UniAds.AdsProvider.APPLOVIN.value
            network.enabledProcesses = "*"
            network.appId = "app-1"
            val placement = UniAdsProto.AdsPlacement()
            placement.base = UniAdsProto.BaseAdsPlacement()
            placement.base.provider = UniAds.AdsProvider.APPLOVIN.value
            placement.base.placementId = "max-native"
            placement.base.ecpm = 100
            placement.base.timeOutMS = 5000
            val adsPage = UniAdsProto.AdsPage()
            adsPage.name = page
            adsPage.type = UniAds.AdsType.NATIVE_EXPRESS.value
            adsPage.placements = arrayOf(placement)
            val policy = UniAdsProto.AdsConfiguration()
            policy.apiVersion = 1
            policy.version = 2
            policy.targetPackage = "com.velvatra.fileclean.zen"
            policy.providers = arrayOf(network)
            policy.pages = arrayOf(adsPage)
            val bytes = Base64.getEncoder().encodeToString(MessageNano.toByteArray(policy))
            File(root, "policy.json").writeText(
                """{"version": 21, "items": [
                  {"page": "page_ads_configuration", "key": "key_ads_configuration", "type": 16, "value": "$bytes"},
                  {"page": "page_ads_control", "key": "ads_page_list", "type": 32, "value": ["$page"]},
                  {"page": "page_ads_control", "key": "${'$'}$page${'$'}_scene_list", "type": 32, "value": ["$page"]}]}"""
            )
            server = AppServer.start(root)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Before
    fun device() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
    }

    private fun <T> waitFor(find: () -> T?): T? {
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            find()?.let { return it }
            Thread.sleep(5)
        }
        return null
    }

    /** The stand-in's plain ad ("Ad") somewhere under this view, or null. */
    private fun plainAd(view: View?): View? = when {
        view is TextView && view.text == "Ad" -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { plainAd(view.getChildAt(it)) }
        else -> null
    }

    /** The events of the tracker's adsRecord rows for one ad, in order, each with the ad's type and network. */
    private fun records(app: MApp, uuid: String): List<String> {
        val rows = ArrayList<String>()
        app.contentResolver.query(Uri.parse("content://${app.packageName}.uniads_analytics"),
            arrayOf("adsType", "event", "adsProvider"), "uuid = ?", arrayOf(uuid), "_id")!!.use {
            while (it.moveToNext()) rows.add("${it.getInt(0)} ${it.getInt(1)} ${it.getInt(2)}")
        }
        return rows
    }

    @Test
    fun aTapOnTheToolboxTabsAdRecordsAndReportsTheClickAfterItsShowAndPaidEvent() {
        // The server's policy is in and the ad runtime has the page and a started network.
        waitFor {
            (EventDispatcher.listener?.providerInstances?.get(UniAds.AdsProvider.APPLOVIN) as AppLovinAdsProvider?)
                ?.takeIf { it.initialized.get() && AdsLoaderControl.instance.findLoader(page) != null }
        }!!
        val home = Robolectric.buildActivity(ZFMainActivity::class.java).setup().get()
        compose.onNodeWithText("Toolbox").performClick()
        // The tab's first ad slot sits just above the first wide card.
        compose.onAllNodesWithText(home.getString(R.string.bp))[0].performScrollTo()
        val ad = waitFor { plainAd(home.window.decorView) }!!
        ad.performClick()
        val click = waitFor { server.adReports.firstOrNull { it.actionType == 2 } }!!

        // The clicked ad was reported shown (1), paid (4: the plain ad earns nothing), then clicked (2).
        val reports = server.adReports.filter { it.uuid == click.uuid }
        assertEquals(listOf(1, 4, 2), reports.map { it.actionType })
        assertEquals(page, click.pageName)
        assertEquals(0, reports[1].adPaidInfo.precisePrice)
        val type = UniAds.AdsType.NATIVE_EXPRESS.value
        val provider = UniAds.AdsProvider.APPLOVIN.value
        val app = ApplicationProvider.getApplicationContext<MApp>()
        assertEquals(listOf("$type 0 $provider", "$type 2 $provider", "$type 1 $provider"), records(app, click.uuid))
    }
}
