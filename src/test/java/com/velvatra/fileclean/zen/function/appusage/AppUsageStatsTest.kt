package com.velvatra.fileclean.zen.function.appusage

import android.app.Application
import android.provider.Settings
import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwner
import appcontext.AppContextHolder
import foreground.ScanStateHolder
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app-usage page's settings trip and its durations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUsageStatsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun stopOpensTheAppsSettingsAndTheReturnShowsNoSplash() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val page = controller.get()
        val running = ScanStateHolder.instance
        val watcher = ScanStateHolder(app)
        ScanStateHolder.instance = watcher
        AppContextHolder.currentActivity = page
        // The watcher reads nothing of the owner; the process's one stands in.
        val owner = ProcessLifecycleOwner.get()

        AppUsageViewmodel.openAppSettings(page, "com.example.game")
        val settings = shadowOf(page).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.example.game", settings.dataString)

        watcher.onStop(owner)
        watcher.onStart(owner)
        assertNull(shadowOf(page).nextStartedActivity)
        // A later return from elsewhere shows the splash again.
        watcher.onStop(owner)
        watcher.onStart(owner)
        assertEquals(ScanStateHolder.SPLASH, shadowOf(page).nextStartedActivity.component!!.className)
        ScanStateHolder.instance = running
        AppContextHolder.currentActivity = null
        controller.pause().stop().destroy()
    }

    @Test
    fun durationsShowHoursAndMinutes() {
        assertEquals("1 h 2 min", AppUsageViewmodel.formatDuration(app, 3_725_000))
        assertEquals("2 h", AppUsageViewmodel.formatDuration(app, 7_200_000))
        assertEquals("1 min", AppUsageViewmodel.formatDuration(app, 45_000))
    }
}
