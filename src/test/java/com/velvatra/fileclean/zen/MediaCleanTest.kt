package com.velvatra.fileclean.zen

import adevents.EventDispatcher
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.cytavik.prefs.AnalyticsEvent
import com.awesome.boost.junkcleaner.tracker.TrackerHost
import com.global.ads.internal.GlobalAdsManager
import com.velvatra.fileclean.zen.function.clean.CleanCooldown
import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity
import com.velvatra.fileclean.zen.function.clean.garbage.GarbageCheckClickListener
import com.velvatra.fileclean.zen.function.clean.result.CleanCountPair
import com.velvatra.fileclean.zen.function.clean.result.TimestampedHeader
import com.velvatra.fileclean.zen.function.clean.tiktok.ZFTikTokCleanDisplayFragment
import com.velvatra.fileclean.zen.function.clean.whatsapp.ZFWhatsAppDisplayFragment
import androidx.lifecycle.ProcessLifecycleOwner
import foreground.ScanStateHolder
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment

/** WhatsApp clean (clean_type 3) and TikTok clean (clean_type 2) on files put on the shadow device. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaCleanTest {
    private val app: MApp by lazy { ApplicationProvider.getApplicationContext() }
    private val root: File by lazy { Environment.getExternalStorageDirectory() }

    @Before
    fun deviceWithAccess() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        EventDispatcher.listener = null
        TrackerHost.instance = null
        GlobalAdsManager.instance = null
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
        AnalyticsEvent(CleanCooldown.cooldownPrefs).putLong(0L, "cd_time_whatsapp").putLong(0L, "cd_time_tiktok").apply()
    }

    @After
    fun endTheProcess() {
        EventDispatcher.listener = null
        ScanStateHolder.instance?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        ScanStateHolder.instance = null
    }

    @Test
    fun whatsAppListsItsFilesByKindAndDeletesTheCheckedOnes() {
        install("com.whatsapp")
        val media = "Android/media/com.whatsapp/WhatsApp/Media"
        val photo = file("$media/WhatsApp Images/a.jpg", 1000)
        val video = file("$media/WhatsApp Video/b.mp4", 2000)
        val doc = file("$media/WhatsApp Documents/c.pdf", 300)
        val cached = file("Android/data/com.whatsapp/cache/d.jpg", 400)
        val activity = launch(3).get()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.hj) is ZFWhatsAppDisplayFragment }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.hj) as ZFWhatsAppDisplayFragment
        val media0 = fragment.viewModel.categories[0]
        assertEquals(listOf(1000L, 2000L, 300L), media0.children.map { it.size })
        assertEquals(400L, fragment.viewModel.categories[1].size)

        // The cache group is unchecked, then the checked files are deleted.
        GarbageCheckClickListener(fragment.adapter!!, 1, 1).onClick(null)
        fragment.requireView().findViewById<android.view.View>(R.id.ub)!!.performClick()
        waitForFiles { !photo.exists() && !video.exists() && !doc.exists() }
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertTrue(cached.exists())
        val result = shadowOf(activity).nextStartedActivity
        assertEquals("com.velvatra.fileclean.zen.function.clean.result.ZFCleanResultActivity", result.component!!.className)
        val header = result.getParcelableExtra<TimestampedHeader>("clean_result_header")!!
        assertEquals(3300L, header.timestamp)
        assertEquals(R.string.n5, header.count)
    }

    @Test
    fun tikTokShowsTheVideosAndDeletesTheSelectedOnes() {
        install("com.zhiliaoapp.musically")
        val cachedVideo = file("android/data/com.zhiliaoapp.musically/cache/v1.mp4", 1500)
        val cameraVideo = file("DCIM/Camera/v2.mp4", 2500)
        val note = file("android/data/com.zhiliaoapp.musically/cache/note.txt", 100)
        // Under the app's files folder, which is also scanned whole: still listed once.
        val savedVideo = file("android/data/com.zhiliaoapp.musically/files/localvideos/v3.mp4", 500)
        val activity = launch(2).get()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.hj) is ZFTikTokCleanDisplayFragment }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.hj) as ZFTikTokCleanDisplayFragment
        val items = fragment.viewModel.cleanItems.value!!
        assertEquals(listOf(cachedVideo.path, cameraVideo.path, savedVideo.path).sorted(), items.map { it.path }.sorted())
        assertEquals(4500L, fragment.viewModel.totalSize)

        // A tap on the camera video unselects it.
        fragment.viewModel.onItemClick(items.indexOfFirst { it.path == cameraVideo.path })
        fragment.requireView().findViewById<android.view.View>(R.id.ub)!!.performClick()
        waitForFiles { !cachedVideo.exists() }
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertTrue(cameraVideo.exists())
        assertTrue(note.exists())
        val header = shadowOf(activity).nextStartedActivity.getParcelableExtra<CleanCountPair>("clean_result_header")!!
        // The two selected videos.
        assertEquals(2, header.cleanCount)
        assertEquals(R.string.pc, header.cleanSize)
    }

    private fun launch(cleanType: Int) =
        Robolectric.buildActivity(ZFCleanActivity::class.java, Intent(app, ZFCleanActivity::class.java).putExtra("clean_type", cleanType)).setup()

    private fun install(pkg: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
    }

    private fun file(path: String, size: Int): File =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    /** The delete runs on its own thread; the result page is opened only once it is done. */
    private fun waitForFiles(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
