package com.velvatra.fileclean.zen.function.main.me.setting

import android.os.Environment
import android.provider.Settings
import foreground.ScanStateHolder
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment

/** The permission manager's rows open the app's settings page and the usage-access screen (marked as a settings trip). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PermissionManagerTest {
    val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = afterDeviceId(compose)

    @Test
    fun rowsOpenTheirSystemScreens() {
        // The device has its shared storage, whose all-files access the page reads.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        val page = Robolectric.setupActivity(ZFPermissionManagerActivity::class.java)
        compose.onNodeWithText("Storage access").performClick()
        val storage = shadowOf(page).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, storage.action)
        assertEquals("package:" + page.packageName, storage.dataString)

        compose.onNodeWithText("Usage access").performClick()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(page).nextStartedActivity.action)
        // The return from that screen shows no hot splash.
        assertTrue(ScanStateHolder.instance!!.openedSettings)
    }
}
