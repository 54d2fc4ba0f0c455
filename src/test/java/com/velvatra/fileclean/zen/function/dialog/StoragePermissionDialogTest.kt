package com.velvatra.fileclean.zen.function.dialog

import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The storage permission dialog sends the user to the system page that grants all-files access. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoragePermissionDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun giveTheDeviceItsId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
    }

    @Test
    fun allowOpensTheAllFilesAccessSettingsOfTheApp() {
        val home = Robolectric.setupActivity(AppCompatActivity::class.java)
        ZFStoragePermissionDialog().show(home.supportFragmentManager, "storage")
        shadowOf(Looper.getMainLooper()).idle()

        compose.onNodeWithText("ALLOW").performClick()
        compose.waitForIdle()
        val settings = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        assertEquals("package:" + home.packageName, settings.dataString)
    }
}
