package com.velvatra.fileclean.zen.function.ads

import adevents.EventDispatcher
import ads.core.UniAdsManager
import adsapi.AdProvider
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.ads.admob.AdMobProvider
import app.cytavik.prefs.AnalyticsEvent
import com.google.protobuf.nano.MessageNano
import com.velvatra.fileclean.zen.function.ads.compose.BannerFragmentAdView
import com.velvatra.fileclean.zen.function.ads.compose.ExpressFragmentAdsResultImpl
import com.velvatra.fileclean.zen.function.ads.compose.SplashBannerFragmentAdView
import com.velvatra.fileclean.zen.function.ads.compose.rememberExpressFragmentAds
import com.velvatra.fileclean.zen.function.base.VMBaseActivityLoadBottomBannerAd1
import com.velvatra.fileclean.zen.function.main.HomeNativeViewContent
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.proto.nano.UniAdsProto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import policy.PolicyManager
import java.time.Duration

/** The app's ad slots on a policy with AdMob (its stand-in): native express, banner, the slot gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdViewsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Each test starts as a fresh install: no policy kept, no slot settings. */
    @Before
    fun freshInstall() {
        AnalyticsEvent(PolicyManager.getInstance(app).getPage("page_uniads")).remove("config").commit()
        AnalyticsEvent(PolicyManager.getInstance(app).getPage("page_ads_control")).clear().commit()
    }

    private fun page(name: String, type: UniAds.AdsType, placementId: String = "admob-$name"): UniAdsProto.AdsPage {
        val base = UniAdsProto.BaseAdsPlacement()
        base.provider = UniAds.AdsProvider.ADMOB.value
        base.placementId = placementId
        base.ecpm = 100
        base.timeOutMS = 5000
        val placement = UniAdsProto.AdsPlacement()
        placement.base = base
        val page = UniAdsProto.AdsPage()
        page.name = name
        page.type = type.value
        page.placements = arrayOf(placement)
        return page
    }

    /**
     * Starts the ad runtime as MApp does (the one manager, the facade listening to the policy's
     * "config" key) and applies a policy with AdMob and these pages, each its own scene.
     */
    private fun startAds(vararg pages: UniAdsProto.AdsPage): UniAdsManager {
        val slots = AnalyticsEvent(PolicyManager.getInstance(app).getPage("page_ads_control"))
        slots.putStringSet("ads_page_list", pages.map { it.name }.toSet())
        pages.forEach { slots.putStringSet("\$${it.name}\$_scene_list", setOf(it.name)) }
        slots.commit()

        val manager = UniAdsManager(app)
        EventDispatcher.listener = manager
        val facade = AdsLoaderControl.instance
        facade.context = app
        PolicyManager.getInstance(app).getPage("page_uniads").registerKeyListener("config", PreferenceChangeListener(facade))

        val admob = UniAdsProto.AdsProviderParams()
        admob.provider = UniAds.AdsProvider.ADMOB.value
        admob.enabledProcesses = "*"
        admob.appId = "app-admob"
        val policy = UniAdsProto.AdsConfiguration()
        policy.apiVersion = 1
        policy.version = ++version
        policy.targetPackage = "com.velvatra.fileclean.zen"
        policy.providers = arrayOf(admob)
        policy.pages = arrayOf(*pages)
        manager.applyConfigBytes(MessageNano.toByteArray(policy))

        val provider = manager.providerInstances[UniAds.AdsProvider.ADMOB] as AdMobProvider
        waitFor { provider.initialized.get() && facade.findLoader(pages[0].name) != null }
        return manager
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            Thread.sleep(2)
        }
    }

    /** The stand-in's plain ad ("Ad") somewhere under this view, or null. */
    private fun plainAd(view: View?): View? = when {
        view is TextView && view.text == "Ad" -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { plainAd(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aNativeExpressPageRendersItsPlainAdInComposeAndInAView() {
        startAds(
            page("main_home_native_express", UniAds.AdsType.NATIVE_EXPRESS),
            page("main_quit_function_native_express", UniAds.AdsType.NATIVE_EXPRESS),
        )

        // Compose: the home page's native slot.
        val home = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        home.setContent { HomeNativeViewContent() }
        waitFor { plainAd(home.window.decorView) != null }
        assertNotNull(plainAd(home.window.decorView))

        // View: the ad's view goes into a container, as the bottom banner slots do.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        AdsLoaderControl.instance.showNativeAd(activity, "main_quit_function_native_express", NativeStyle.CUSTOM_WHITE_BIG) {
            VMBaseActivityLoadBottomBannerAd1(container).invoke(it as AdProvider?)
        }
        waitFor { container.childCount > 0 }
        assertNotNull(plainAd(container))
    }

    @Test
    fun aBannerPageFillsItsFragment() {
        startAds(page("main_junk_clean_bottom_banner", UniAds.AdsType.BANNER_EXPRESS))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContent {
            BannerFragmentAdView(
                ads = rememberExpressFragmentAds("main_junk_clean_bottom_banner"),
                fragmentManager = activity.supportFragmentManager,
                pageName = "main_junk_clean_bottom_banner",
            )
        }
        waitFor { activity.supportFragmentManager.fragments.isNotEmpty() && plainAd(activity.window.decorView) != null }

        val fragment = activity.supportFragmentManager.fragments.single()
        assertNotNull(plainAd(fragment.view))
    }

    @Test
    fun aSplashBannerWhoseLoadFailsLeavesNoLoadingBlock() {
        startAds(page("splash_bottom_banner", UniAds.AdsType.BANNER_EXPRESS, placementId = ""))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var ads: ExpressFragmentAdsResultImpl? = null
        activity.setContent {
            ads = rememberExpressFragmentAds("splash_bottom_banner")
            SplashBannerFragmentAdView(ads = ads!!, fragmentManager = activity.supportFragmentManager)
        }
        waitFor { ads?.doneState?.value == true }
        assertTrue(ads!!.failureState.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).height)
    }

    @Test
    fun aPageDisabledThroughTheSlotGateGetsNoAd() {
        startAds(page("main_quit_function_native_express", UniAds.AdsType.NATIVE_EXPRESS))
        AnalyticsEvent(PolicyManager.getInstance(app).getPage("page_ads_control"))
            .putStringSet("key_ads", setOf("main_quit_function_native_express")).commit()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        // The gate answers at once, with no ad, and the page's loader is not asked.
        val results = ArrayList<Any?>()
        AdsLoaderControl.instance.showNativeAd(activity, "main_quit_function_native_express", null) { results.add(it) }
        assertEquals(listOf<Any?>(null), results)
        waitFor { results.size > 1 }
        assertEquals(1, results.size)

        // Out of the blacklist, the same page gets its ad.
        AnalyticsEvent(PolicyManager.getInstance(app).getPage("page_ads_control")).remove("key_ads").commit()
        AdsLoaderControl.instance.showNativeAd(activity, "main_quit_function_native_express", null) { results.add(it) }
        waitFor { results.size > 1 }
        assertTrue(results[1] is AdProvider)
    }

    companion object {
        private var version = 100L
    }
}
