package com.velvatra.fileclean.zen.function.flowmonitor

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.app.AppOpsManager
import android.app.Application
import android.os.Process
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.robolectric.Robolectric
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import androidx.lifecycle.ProcessLifecycleOwner
import appcontext.AppContextHolder
import foreground.ScanStateHolder
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/**
 * The data-flow screen over the network stats the device keeps. Robolectric has no network-stats
 * service, so these shadows hold the test's traffic: per network type, the device's total and
 * each uid's buckets.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [FlowSortTest.StatsManager::class, FlowSortTest.Stats::class])
class FlowSortTest {
    @Implements(NetworkStatsManager::class)
    class StatsManager {
        @Implementation
        fun querySummaryForDevice(type: Int, subscriberId: String?, start: Long, end: Long): NetworkStats.Bucket {
            val rows = traffic[type].orEmpty()
            return bucket(0, rows.sumOf { it[1] }, rows.sumOf { it[2] })
        }

        @Implementation
        fun querySummary(type: Int, subscriberId: String?, start: Long, end: Long): NetworkStats {
            val stats = Shadow.newInstanceOf(NetworkStats::class.java)
            Shadow.extract<Stats>(stats).rows.addAll(traffic[type].orEmpty())
            return stats
        }
    }

    @Implements(NetworkStats::class)
    class Stats {
        val rows = ArrayList<LongArray>()

        @Implementation
        fun hasNextBucket() = rows.isNotEmpty()

        @Implementation
        fun getNextBucket(bucket: NetworkStats.Bucket): Boolean {
            val row = rows.removeAt(0)
            ReflectionHelpers.setField(bucket, "mUid", row[0].toInt())
            ReflectionHelpers.setField(bucket, "mRxBytes", row[1])
            ReflectionHelpers.setField(bucket, "mTxBytes", row[2])
            return true
        }
    }

    companion object {
        /** Network type to rows of (uid, received, sent). */
        val traffic = HashMap<Int, List<LongArray>>()

        fun bucket(uid: Int, rx: Long, tx: Long) = NetworkStats.Bucket().also {
            ReflectionHelpers.setField(it, "mUid", uid)
            ReflectionHelpers.setField(it, "mRxBytes", rx)
            ReflectionHelpers.setField(it, "mTxBytes", tx)
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Context by lazy { ApplicationProvider.getApplicationContext() }
    private val mb = 1024L * 1024

    @Before
    fun setUp() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        ReflectionHelpers.setStaticField(policy.PolicyManager::class.java, "instance", null)
        listOf(10100 to "Maps", 10101 to "Video", 10102 to "Chat").forEach { (uid, name) ->
            val info = ApplicationInfo().apply { this.uid = uid; packageName = "app.$name"; nonLocalizedLabel = name }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "app.$name"; applicationInfo = info })
        }
        traffic[ConnectivityManager.TYPE_MOBILE] = listOf(
            longArrayOf(10100, 6 * mb, 2 * mb), longArrayOf(10102, 1 * mb, 0), longArrayOf(10100, 2 * mb, 0))
        traffic[ConnectivityManager.TYPE_WIFI] = listOf(longArrayOf(10101, 40 * mb, 10 * mb), longArrayOf(10102, 2 * mb, 1 * mb))
    }

    @After
    fun tearDown() {
        ReflectionHelpers.setStaticField(policy.PolicyManager::class.java, "instance", null)
    }

    @Test
    fun theScreenListsEachAppsMobileAndWifiTrafficLargestFirst() {
        // The device's network-stats service (Robolectric has none) and usage access granted.
        shadowOf(app as Application).setSystemService(Context.NETWORK_STATS_SERVICE, Shadow.newInstanceOf(NetworkStatsManager::class.java))
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        Robolectric.buildActivity(ZFFlowSortActivity::class.java).setup()

        // Mobile first: the apps by the day's traffic, largest first; none without mobile traffic.
        assertEquals(listOf("Maps", "Chat"), rows("Maps", "Chat", "Video"))
        compose.onNodeWithText("Wi-Fi").performClick()
        assertEquals(listOf("Video", "Chat"), rows("Maps", "Chat", "Video"))
    }

    @Test
    fun withoutUsageAccessTheDialogOpensTheSettingsAndTheReturnShowsNoSplash() {
        shadowOf(app as Application).setSystemService(Context.NETWORK_STATS_SERVICE, Shadow.newInstanceOf(NetworkStatsManager::class.java))
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT)
        val page = Robolectric.buildActivity(ZFFlowSortActivity::class.java).setup().get()
        val running = ScanStateHolder.instance
        val watcher = ScanStateHolder(app as Application)
        ScanStateHolder.instance = watcher
        AppContextHolder.currentActivity = page

        page.permissionDialog!!.binding4.textView.performClick()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(page).nextStartedActivity.action)
        // The process goes to the settings page and back: the data-flow page stays, with no splash over it.
        watcher.onStop(ProcessLifecycleOwner.get())
        watcher.onStart(ProcessLifecycleOwner.get())
        assertNull(shadowOf(page).nextStartedActivity)
        ScanStateHolder.instance = running
        AppContextHolder.currentActivity = null
    }

    /** The listed names among these, top to bottom, once the list is shown. */
    private fun rows(vararg names: String): List<String> {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Chat").fetchSemanticsNodes().isNotEmpty() }
        return names.filter { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
            .sortedBy { compose.onNodeWithText(it).fetchSemanticsNode().positionInRoot.y }
    }
}
