package com.velvatra.fileclean.zen

import adevents.EventDispatcher
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.cytavik.prefs.AnalyticsEvent
import com.awesome.boost.junkcleaner.tracker.TrackerHost
import com.global.ads.internal.GlobalAdsManager
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.RuleDatabase
import com.velvatra.fileclean.zen.function.clean.CleanCooldown
import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity
import com.velvatra.fileclean.zen.function.clean.garbage.GarbageCheckClickListener
import com.velvatra.fileclean.zen.function.clean.garbage.GarbageViewModel
import com.velvatra.fileclean.zen.function.clean.garbage.ZFGarbageDisplayFragment
import com.velvatra.fileclean.zen.function.clean.garbage.ZFGarbageScanFragment
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.clean.result.ResourceStringHeader
import com.velvatra.fileclean.zen.function.clean.result.TimestampedHeader
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.result.CleanResultViewModel
import com.velvatra.fileclean.zen.function.clean.result.RecommendInfo
import com.velvatra.fileclean.zen.function.clean.result.ZFCleanResultActivity
import foreground.ScanStateHolder
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers

/** The junk scan and clean (clean_type 1) on files and packages put on the shadow device. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class JunkCleanTest {
    private val app: MApp by lazy { ApplicationProvider.getApplicationContext() }
    private val root: File by lazy { Environment.getExternalStorageDirectory() }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun deviceWithJunk() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        // A new process, as in MAppStartTest: this start's MApp makes the ads manager again.
        EventDispatcher.listener = null
        TrackerHost.instance = null
        GlobalAdsManager.instance = null
        // All-files access is granted.
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
        AnalyticsEvent(CleanCooldown.cooldownPrefs).putLong(0L, "cd_time_garbage").apply()
        NotificationViewModel.putLong(0L, "key_pre_scan_time")
        // The rules are made again under this test's storage.
        ReflectionHelpers.setStaticField(RuleDatabase::class.java, "instance", null)
        // Facebook is installed: its ad folder and its logs are junk; Spotify is gone, its folder is
        // left over.
        install("com.facebook.katana")
        file("Android/data/com.facebook.katana/files/ads/banner.dat", 3000)
        file("Android/data/com.facebook.katana/cache/trace.log", 2000)
        file("Android/data/com.spotify.music/cache/song.bin", 5000)
        file("Download/old.apk", 4000)
    }

    /** The process ends: the ads manager and the foreground watcher go with it. */
    @After
    fun endTheProcess() {
        EventDispatcher.listener = null
        ScanStateHolder.instance?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        ScanStateHolder.instance = null
    }

    @Test
    fun scanListsTheJunkInItsGroups() {
        val activity = scan().get()
        val vm = activity.viewModel as GarbageViewModel
        val sizes = vm.scanResults.value!!.associate { it.itemType to it.size }
        assertEquals(3000L, sizes[ScanItemType.AD_GARBAGE])
        assertEquals(2000L, sizes[ScanItemType.OTHER_GARBAGE])
        assertEquals(5000L, sizes[ScanItemType.UNLOAD_RESIDUE])
        assertEquals(4000L, sizes[ScanItemType.INSTALL_PACKAGE])
        assertEquals(14000L, vm.selectedSize.value)
        // The header reads the total as its number, then its unit.
        val header = (activity.supportFragmentManager.findFragmentById(R.id.hj) as ZFGarbageDisplayFragment).binding
        val figures = header.titleText.parent as ViewGroup
        assertTrue(figures.indexOfChild(header.titleText) < figures.indexOfChild(header.subtitleText))
    }

    @Test
    fun theScanCountsUpToATotalOverTwoGigabytes() {
        // A 3 GB leftover, sparse so that it takes no disk.
        RandomAccessFile(File(root, "Android/data/com.spotify.music/cache/film.bin"), "rw").use { it.setLength(3_000_000_000L) }
        val activity = launch().get()
        val scanPage = activity.supportFragmentManager.findFragmentById(R.id.hj) as ZFGarbageScanFragment
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.hj) is ZFGarbageDisplayFragment }
        assertEquals("3.0 GB", "${scanPage.binding.summaryView.text} ${scanPage.binding.actionView.text}")
    }

    @Test
    fun cleaningDeletesTheCheckedFilesAndOpensTheResult() {
        // A second app with ad junk: each app's entry keeps its own paths.
        install("com.instagram.android")
        file("Android/data/com.instagram.android/files/ads/story.dat", 1000)
        val activity = scan().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.hj) as ZFGarbageDisplayFragment
        val vm = fragment.viewModel
        // The installation packages are unchecked, so the APK stays.
        val apkGroup = vm.scanResults.value!!.indexOfFirst { it.itemType == ScanItemType.INSTALL_PACKAGE }
        GarbageCheckClickListener(fragment.adapter!!, apkGroup, 0).onClick(null)
        waitUntil { vm.scanResults.value!![apkGroup].childList.none { it.isChecked } }

        fragment.binding.confirmText.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertFalse(File(root, "Android/data/com.facebook.katana/files/ads/banner.dat").exists())
        assertFalse(File(root, "Android/data/com.instagram.android/files/ads/story.dat").exists())
        assertFalse(File(root, "Android/data/com.facebook.katana/cache/trace.log").exists())
        assertFalse(File(root, "Android/data/com.spotify.music/cache/song.bin").exists())
        assertTrue(File(root, "Download/old.apk").exists())
        val result = shadowOf(activity).nextStartedActivity
        assertEquals("com.velvatra.fileclean.zen.function.clean.result.ZFCleanResultActivity", result.component!!.className)
        val header = result.getParcelableExtra<TimestampedHeader>("clean_result_header")!!
        assertEquals(11000L, header.timestamp)
        assertEquals(R.string.l0, header.count)
        assertEquals(0, result.getIntExtra("result_step", -1))
    }

    @Test
    fun aScanWithinTheCooldownGoesToTheResultWithNothingToClean() {
        AnalyticsEvent(CleanCooldown.cooldownPrefs).putLong(System.currentTimeMillis(), "cd_time_garbage").apply()
        val activity = launch().get()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val result = shadowOf(activity).nextStartedActivity
        assertEquals("com.velvatra.fileclean.zen.function.clean.result.ZFCleanResultActivity", result.component!!.className)
        assertTrue(result.getParcelableExtra<ResourceStringHeader>("clean_result_header") is ResourceStringHeader)
        assertEquals(2, result.getIntExtra("result_step", -1))
    }

    @Test
    fun theResultShowsWhatWasCleanedAndARecommendationOpensItsFeature() {
        val activity = scan().get()
        (activity.supportFragmentManager.findFragmentById(R.id.hj) as ZFGarbageDisplayFragment).binding.confirmText.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The animations of the page are driven by the test's clock: the progress, the check, then the list.
        compose.mainClock.autoAdvance = false
        val result = Robolectric.buildActivity(ZFCleanResultActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val vm = ViewModelProvider(result)[CleanResultViewModel::class.java]
        waitUntil {
            compose.mainClock.advanceTimeBy(500)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            compose.onAllNodesWithText("14.0 KB").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(app.getString(R.string.l0)).assertExists()

        // Two of the other features, never the junk clean just done; a tap opens the first.
        val shown = vm.itemsLiveData.value!!.mapNotNull { it.data as? RecommendInfo }
        assertEquals(2, shown.size)
        assertFalse(shown.any { it.recommendType == FunctionType.GARBAGE_CLEAN })
        compose.onNodeWithText(app.getString(shown[0].titleResId)).performClick()
        waitUntil { shadowOf(result).peekNextStartedActivity() != null }
        val opened = shadowOf(result).nextStartedActivity
        val pages = mapOf(
            FunctionType.APP_USAGE to "appusage.ZFAppUsageActivity",
            FunctionType.NOTIFY_CLEAN to "clean.notification.ZFNotificationCleanActivity",
            FunctionType.FLOW_MONITOR to "flowmonitor.ZFFlowSortActivity",
        )
        assertEquals("com.velvatra.fileclean.zen.function." + pages[shown[0].recommendType], opened.component!!.className)
        assertTrue(opened.getBooleanExtra("key_is_from_recommend", false))
        assertTrue(result.isFinishing)
    }

    private fun launch(): ActivityController<ZFCleanActivity> =
        Robolectric.buildActivity(ZFCleanActivity::class.java, Intent(app, ZFCleanActivity::class.java).putExtra("clean_type", 1)).setup()

    /** Starts the clean page and waits for the list of what the scan found. */
    private fun scan(): ActivityController<ZFCleanActivity> {
        val controller = launch()
        val activity = controller.get()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.hj) is ZFGarbageDisplayFragment }
        return controller
    }

    private fun install(pkg: String) {
        val info = PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; uid = 10123 }
        }
        shadowOf(app.packageManager).installPackage(info)
    }

    private fun file(path: String, size: Int) {
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }
    }

    /** Runs the main looper, while the scanners work on their threads, until [done] holds. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
