package com.velvatra.fileclean.zen.function.main

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

/**
 * The start from the launcher and the home screen with its two pages. Waits here, out of the
 * build, until ZFMainActivity and the splash compile; then it goes to src/test/java (same package).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The device: its id, and 4.1 GB of storage of which a quarter is free. */
    @Before
    fun device() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 250_000, 250_000)
    }

    @Test
    fun coldStartGoesThroughTheSplashToHomeWithBothPages() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splashClass = Class.forName(launcher.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(splashClass, launcher).setup().windowFocusChanged(true).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(ZFMainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        Robolectric.buildActivity(ZFMainActivity::class.java, next).setup()
        compose.onNodeWithText("Clean up").assertExists()
        compose.onNodeWithText("Toolbox").performClick()
        compose.onNodeWithText("App Usage").assertExists()
        compose.onNodeWithText("Notification Cleaner").assertExists()
    }

    @Test
    fun gaugeShowsTheStorageOfTheDevice() {
        Robolectric.buildActivity(ZFMainActivity::class.java).setup()
        // The home reads the storage on a background thread.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("75%")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("3.1", substring = true).assertExists()
        compose.onNodeWithText("4.1", substring = true).assertExists()
    }

    @Test
    fun aNotificationsTabIndexOpensTheToolbox() {
        val controller = Robolectric.buildActivity(ZFMainActivity::class.java).setup()
        controller.newIntent(Intent().putExtra("tab_index", 1))
        compose.onNodeWithText("App Usage").assertExists()
    }

    @Test
    fun theHeaderOpensTheSettingsDrawerWhoseToolbarItemOpensItsPage() {
        val home = Robolectric.buildActivity(ZFMainActivity::class.java).setup().get()
        // The settings icon is the topmost clickable of the home: the header's end.
        val clickables = compose.onAllNodes(hasClickAction())
        val top = clickables.fetchSemanticsNodes().withIndex().minBy { it.value.boundsInRoot.top }.index
        clickables[top].performClick()
        compose.onNodeWithText("Notification toolbar").performClick()
        assertEquals(
            "com.velvatra.fileclean.zen.function.notificationbar.ZFNotificationToolbarActivity",
            shadowOf(home).nextStartedActivity.component!!.className
        )
    }
}
