package com.velvatra.fileclean.zen.function.dialog

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.velvatra.fileclean.zen.function.main.ZFOpenNotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The notification guide opens the system's notification settings, then its hint over them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationGuideTest {
    @Before
    fun giveTheDeviceItsId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
    }

    @Test
    fun allowOpensTheSettingsThenTheHint() {
        val home = Robolectric.setupActivity(AppCompatActivity::class.java)
        // The device's settings app answers the notification-settings screen.
        shadowOf(home.packageManager).addResolveInfoForIntent(
            Intent("android.settings.APP_NOTIFICATION_SETTINGS"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "NotificationSettings" } })
        val guide = ZFNotificationPermissionDialog()
        guide.show(home.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()

        guide.binding.frame.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric hands back the started screens last first: the hint lies over the settings.
        assertEquals(ZFOpenNotificationActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        val settings = shadowOf(home).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(home.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
        assertEquals(null, home.supportFragmentManager.findFragmentByTag("dialog"))
    }
}
