package com.velvatra.fileclean.zen.function.notificationbar

import android.Manifest
import android.app.Application
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.service.ZenFileService
import com.velvatra.fileclean.zen.function.util.NotificationSpHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The toolbar's settings page: its switch starts and stops the resident service. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationToolbarTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var app: Application

    @Before
    fun setUp() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        ReflectionHelpers.setStaticField(policy.PolicyManager::class.java, "instance", null)
        app = ApplicationProvider.getApplicationContext()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        NotificationSpHolder.sp.value.edit().putBoolean("user_set_notification_toolbar", false).commit()
    }

    @After
    fun tearDown() {
        ReflectionHelpers.setStaticField(policy.PolicyManager::class.java, "instance", null)
    }

    @Test
    fun theSwitchStartsTheServiceAndTurningItOffStopsIt() {
        val page = Robolectric.buildActivity(ZFNotificationToolbarActivity::class.java).setup().get()
        shadowOf(app).clearStartedServices()
        // The title bar and the switch row both carry the page's name; the row is the second.
        compose.onAllNodesWithText("Notification toolbar")[1].performClick()
        compose.waitForIdle()

        val started = shadowOf(app).nextStartedService
        assertEquals(ZenFileService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(ZenFileService::class.java, started).create().startCommand(0, 1)
        assertNotNull(shadowOf(service.get()).lastForegroundNotification)
        assertTrue(NotificationSpHolder.sp.value.getBoolean("user_set_notification_toolbar", false))

        // Turning it off asks first; the confirm button stops the service.
        compose.onAllNodesWithText("Notification toolbar")[1].performClick()
        compose.waitForIdle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.uo)!!.performClick()
        assertEquals(ZenFileService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(NotificationSpHolder.sp.value.getBoolean("user_set_notification_toolbar", true))
        assertFalse(page.toolbarEnabled.value)
        service.destroy()
    }
}
