package com.velvatra.fileclean.zen.function.appusage

import android.app.Application
import android.app.usage.UsageStatsManager
import android.os.Looper
import android.provider.Settings
import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwner
import appcontext.AppContextHolder
import foreground.ScanStateHolder
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.util.Calendar

/** The app-usage figures, read from the usage stats the device keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUsageStatsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))

    private fun dayAt(daysBack: Int, hour: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -daysBack)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
    }.timeInMillis

    private fun used(pkg: String, minutes: Long, daysBack: Int) {
        val stats = UsageStatsBuilder.newBuilder().setPackageName(pkg)
            .setFirstTimeStamp(dayAt(daysBack, 1)).setLastTimeStamp(dayAt(daysBack, 2))
            .setTotalTimeInForeground(minutes * 60_000).build()
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, stats)
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats)
    }

    private fun load(model: AppUsageViewmodel, range: Int): List<String?> {
        val before = model.usageSummary.value
        model.selectedRange.intValue = range
        model.refreshData(app)
        val end = System.currentTimeMillis() + 5000
        while (model.usageSummary.value === before && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return model.usageSortList.value.map { it.packageName }
    }

    @Test
    fun eachRangeListsItsAppsByTimeWithTheTopFourAndOthersInTheChart() {
        val model = AppUsageViewmodel()
        assertFalse(model.hasUsageAccess(app))

        listOf("a" to 50L, "b" to 40L, "c" to 30L, "d" to 20L, "e" to 10L, "f" to 5L)
            .forEach { (pkg, minutes) -> used(pkg, minutes, 0) }
        used("old", 90, 3)
        assertTrue(model.hasUsageAccess(app))

        assertEquals(listOf("a", "b", "c", "d", "e", "f"), load(model, 0))
        // The chart: the 3rd and 4th first, then the top two, then all the others summed.
        val chart = model.usageSummary.value.data
        assertEquals(listOf("d", "c", "a", "b", ""), chart.map { it.packageName })
        assertEquals("Others", chart.last().appName)
        assertEquals(15 * 60_000L, chart.last().usageTime)
        assertEquals(50 * 60_000L, model.usageSummary.value.maxValue)

        assertEquals(listOf<String?>(), load(model, 1))
        assertEquals(listOf("old", "a", "b", "c", "d", "e", "f"), load(model, 2))
    }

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
