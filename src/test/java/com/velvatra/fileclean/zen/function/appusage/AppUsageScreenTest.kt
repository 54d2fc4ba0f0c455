package com.velvatra.fileclean.zen.function.appusage

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.time.Duration
import java.util.Calendar

/** The app-usage screen over the usage stats the device keeps. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w400dp-h2000dp")
class AppUsageScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Context by lazy { ApplicationProvider.getApplicationContext() }

    @Before
    fun setUp() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
    }

    private fun used(name: String, minutes: Long, daysBack: Int) {
        val info = ApplicationInfo().apply { packageName = "app.$name"; nonLocalizedLabel = name }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "app.$name"; applicationInfo = info })
        // Just after that day's midnight, so that today's use is already past at any hour the test runs.
        val day = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -daysBack); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 1)
        }
        val stats = UsageStatsBuilder.newBuilder().setPackageName("app.$name")
            .setFirstTimeStamp(day.timeInMillis).setLastTimeStamp(day.timeInMillis + 60_000)
            .setTotalTimeInForeground(minutes * 60_000).build()
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, stats)
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats)
    }

    /** The rows' app names, top to bottom, once all are shown (a name in the chart's legend too counts once, as a row). */
    private fun rows(vararg names: String): List<String> {
        for (i in 0 until 1500) {
            if (names.all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            compose.mainClock.advanceTimeByFrame()
        }
        return names.sortedBy { compose.onAllNodesWithText(it).fetchSemanticsNodes().last().positionInRoot.y }
    }

    @Test
    fun withUsageAccessTheAppsAreListedByTimeForEachRangeAndStopOpensTheirSettings() {
        listOf("Maps" to 50L, "Chat" to 40L, "Mail" to 30L, "News" to 20L, "Game" to 10L, "Shop" to 5L)
            .forEach { (name, minutes) -> used(name, minutes, 0) }
        used("Film", 90, 3)
        // The clock moves only when told (the screen's frames then come as the test asks).
        compose.mainClock.autoAdvance = false
        val page = Robolectric.buildActivity(ZFAppUsageActivity::class.java).setup().get()
        // The scan picture for 2.5 s, then the figures.
        compose.onNodeWithText("Analyzing app usage…").assertExists()
        // The figures load during the scan picture (a load that lands after it isn't redrawn on this paused clock).
        for (i in 0 until 1500) {
            if (page.viewModel.value.usageSummary.value.data.isNotEmpty()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        compose.mainClock.advanceTimeBy(3_000)

        assertEquals(listOf("Maps", "Chat", "Mail", "News", "Game", "Shop"), rows("Maps", "Shop", "Game", "Chat", "News", "Mail"))
        // The chart: the top four, then the rest summed as "Others".
        assertEquals(listOf("News", "Mail", "Maps", "Chat", "Others"), page.viewModel.value.usageSummary.value.data.map { it.appName })
        compose.onNodeWithText("Others").assertExists()
        compose.onNodeWithText("2 h 35min").assertExists()

        // The range chip opens the range menu.
        compose.onAllNodesWithText("Today")[0].performClick()
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText("Last 7 days").performClick()
        assertEquals(listOf("Film", "Maps", "Chat"), rows("Film", "Chat", "Maps"))

        // Once the range menu has faded out, the first row's button opens that app's settings page.
        compose.mainClock.advanceTimeBy(1_000)
        compose.onAllNodesWithText("Stop")[0].performClick()
        compose.mainClock.advanceTimeBy(100)
        val settings = shadowOf(page).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:app.Film", settings.dataString)
    }

    @Test
    fun withoutUsageAccessThePermissionDialogShows() {
        // The dialog's light sweep never ends: the clock moves only when told.
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(ZFAppUsageActivity::class.java).setup()
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText("Allow usage access").assertExists()
        compose.onNodeWithText("Analyzing app usage…").assertDoesNotExist()
    }
}
