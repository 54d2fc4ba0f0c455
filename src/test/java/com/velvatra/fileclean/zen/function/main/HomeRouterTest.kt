package com.velvatra.fileclean.zen.function.main

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import java.time.Duration
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/**
 * The home's entries through toNextFuncAct and FunctionRouteHelper: each opens its page with its
 * extras. Waits here with HomeScreenTest until ZFMainActivity compiles (FunctionRouteHelper needs
 * ZFFlowSortActivity); then it goes to src/test/java (same package). Passed with a stand-in page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeRouterTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun device() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
    }

    private val page = "com.velvatra.fileclean.zen.function."

    private fun tap(home: ZFMainActivity, text: String): Intent? {
        compose.onNodeWithText(text).performScrollTo().performClick()
        // An entry with an ad slot waits for the ad runtime (at least key_min_show_delay, 1 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun managerEntriesOpenTheirPagesWithTheRoutersExtras() {
        val home = Robolectric.buildActivity(ZFMainActivity::class.java).setup().get()
        val clean = tap(home, "Clean up")!!
        assertEquals(page + "clean.ZFCleanActivity", clean.component!!.className)
        assertEquals(1, clean.getIntExtra("clean_type", 0))
        assertFalse(clean.getBooleanExtra("key_is_from_recall", true))

        val files = mapOf(
            "Images" to ("files.ui.ZFFileManagerActivity" to FunctionType.FILE_MANAGER_IMAGE),
            "Similar Photos" to ("similarphoto.ZFSimilarPhotoActivity" to FunctionType.SIMILAR_PHOTO),
            "Photo Privacy" to ("photoprivacy.ZFPhotoPrivacyActivity" to FunctionType.PHOTO_PRIVACY),
            "Videos" to ("files.ui.ZFFileManagerActivity" to FunctionType.FILE_MANAGER_VIDEO),
            "Duplicate Files" to ("files.ui.ZFFileManagerDuplicateFileActivity" to FunctionType.FILE_MANAGER_DUPLICATE),
            "APKs" to ("files.ui.ZFFileManagerActivity" to FunctionType.FILE_MANAGER_APK),
        )
        for ((label, target) in files) {
            val intent = tap(home, label)!!
            assertEquals(label, page + target.first, intent.component!!.className)
            assertEquals(label, target.second, intent.getSerializableExtra("media_type"))
            assertEquals(label, "home", intent.getStringExtra("source"))
        }
    }

    @Test
    fun toolboxEntriesOpenTheirPagesAndTheAppCleanersNeedTheirApp() {
        val home = Robolectric.buildActivity(ZFMainActivity::class.java).setup().get()
        compose.onNodeWithText("Toolbox").performClick()
        val usage = tap(home, "App Usage")!!
        assertEquals(page + "appusage.ZFAppUsageActivity", usage.component!!.className)
        assertEquals("home", usage.getStringExtra("source"))
        assertFalse(usage.getBooleanExtra("key_is_from_recall", true))
        assertEquals(page + "flowmonitor.ZFFlowSortActivity", tap(home, "Cellular Data")!!.component!!.className)

        // The three wide cards open through their button, in the order notifications, WhatsApp, TikTok.
        val button = home.getString(R.string.bp)
        val notifications = tapButton(home, button, 0)!!
        assertEquals(page + "clean.notification.ZFNotificationCleanActivity", notifications.component!!.className)
        assertFalse(notifications.getBooleanExtra("key_is_from_recommend", true))

        assertNull(tapButton(home, button, 1))
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast())

        shadowOf(home.packageManager).installPackage(PackageInfo().apply { packageName = "com.zhiliaoapp.musically" })
        val tiktok = tapButton(home, button, 2)!!
        assertEquals(page + "clean.ZFCleanActivity", tiktok.component!!.className)
        assertEquals(2, tiktok.getIntExtra("clean_type", 0))
    }

    private fun tapButton(home: ZFMainActivity, text: String, index: Int): Intent? {
        compose.onAllNodesWithText(text)[index].performScrollTo().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(home).nextStartedActivity
    }
}
