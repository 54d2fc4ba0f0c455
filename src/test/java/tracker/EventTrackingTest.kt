package tracker

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.cytavik.prefs.AnalyticsEvent
import app.util.AppUtils
import app.util.TrackerConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvatra.fileclean.zen.function.track.FirebaseTracker
import com.zenralix.tracker.internal.AlarmActiveEventReceiver
import com.zenralix.tracker.internal.TrackerJobService
import java.util.concurrent.TimeUnit
import kotlinx.reflect.full.EventFacade
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import reporting.EventSender

/** Events through the app-wide facade, as MApp sets the trackers up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventTrackingTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun freshProcess() {
        // The trackers are process singletons; each test is a new process.
        AppUtils.instance = null
        EventSender.instance = null
        appcontext.AppContextHolder.app = app
        FirebaseAnalytics.getInstance(app).loggedEvents.clear()
        // The device's Android id, which a real device always has.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c1d0e3a4b67")
    }

    /** What MApp.onCreate does: black lists, then the install config queued for the gaid loader. */
    private fun startTrackers(blackList: Set<String>, firebaseBlackList: Set<String>): TrackerImpl {
        val config = TrackerConfig(app, TrackerConfig.DistinctIdType.ANDROID_ID)
        config.buildType = "release"
        config.channel = "B1"
        config.reportIntervalMillis = TimeUnit.MINUTES.toMillis(120)
        val tracker = AppUtils.tracker(app)
        tracker.setFilterKeys(blackList)
        synchronized(tracker.pendingList) { tracker.pendingList.add(config) }
        FirebaseTracker.instance.excludedEvents = firebaseBlackList
        return tracker
    }

    /** The events that the tracker stored, as JSON. */
    private fun storedEvents(): List<JSONObject> {
        val sender = EventSender.instance!!
        return (sender.pending + sender.store.records).filter { it.type == 2 }
            .map { JSONObject(String(it.data)) }.filter { it.has("#event_name") }
    }

    private fun firebaseEvents() = FirebaseAnalytics.getInstance(app).loggedEvents

    @Test
    fun facadeEventReachesBothTrackersWithItsParametersAndBlackListedEventsAreDropped() {
        startTrackers(setOf("event_notifications_guide_allow_click"), setOf("notifications_guide_allow_click"))
        AppUtils.tracker(app).loadGaid()

        EventFacade.trackEvent("event_file_preview_click", "file_type", "image")
        EventFacade.trackEvent("event_notifications_guide_allow_click")

        // Installing also reported event_active.
        val stored = storedEvents().filter { it.getString("#event_name").let { n -> n.startsWith("event_") && n != "event_active" } }
        assertEquals(listOf("event_file_preview_click"), stored.map { it.getString("#event_name") })
        val props = stored[0].getJSONObject("properties")
        assertEquals("image", props.getString("file_type"))
        // TrackerImpl's common parameters ride along.
        assertEquals(android.os.Process.myPid(), props.getInt("pid"))

        val logged = firebaseEvents()
        assertEquals(listOf("file_preview_click"), logged.map { it.first })
        assertEquals("image", logged[0].second.getString("file_type"))
    }

    @Test
    fun eventsTrackedBeforeTheAdvertisingIdWaitAndAreSentWhenItIsLoaded() {
        val tracker = startTrackers(emptySet(), emptySet())
        EventFacade.track(null, "event_splash_exit", mapOf("from" to "cold"))
        assertNull(tracker.gaid)
        assertTrue(storedEvents().none { it.getString("#event_name") == "event_splash_exit" })

        tracker.loadGaid()

        assertTrue(tracker.gaid!!.isNotEmpty())
        val names = storedEvents().map { it.getString("#event_name") }
        assertTrue(names.toString(), names.containsAll(listOf("ta_app_install", "event_splash_exit")))
        val waited = storedEvents().first { it.getString("#event_name") == "event_splash_exit" }
        assertEquals("cold", waited.getJSONObject("properties").getString("from"))
    }

    @Test
    fun trackersOwnAlarmAndJobReportEventActiveOncePerStoredInterval() {
        val tracker = startTrackers(emptySet(), emptySet())
        tracker.loadGaid()
        fun activeReports() = storedEvents().filter { it.getString("#event_name") == "event_active" }
        fun lastReportAt(time: Long) =
            AnalyticsEvent(tracker.prefs).putLong(time, "tracker_latest_report_build_config_time").apply()
        val reports = activeReports().size

        lastReportAt(System.currentTimeMillis())
        AlarmActiveEventReceiver().onReceive(app, Intent("event_active"))
        assertEquals(reports, activeReports().size)

        // The stored interval (120 minutes) has passed since the last report.
        lastReportAt(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(121))
        Robolectric.buildService(TrackerJobService::class.java).create().get().onStartJob(null)
        assertEquals(reports + 1, activeReports().size)
        assertTrue(activeReports().last().getJSONObject("properties").has("keep_alive_time"))
    }
}
