package com.velvatra.fileclean.zen.function.track

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvatra.fileclean.zen.function.track.internal.ActiveReportAlarmReceiver
import com.velvatra.fileclean.zen.function.track.internal.ActiveReportJobService
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The periodic active report that MApp schedules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveReportTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun configureAsMAppDoes() {
        appcontext.AppContextHolder.app = app
        val configuration = FirebaseTrackerConfiguration(app)
        configuration.reportIntervalMillis = TimeUnit.HOURS.toMillis(2L)
        FirebaseTracker.instance.configuration = configuration
        FirebaseTracker.instance.excludedEvents = emptySet()
        FirebaseAnalytics.getInstance(app).loggedEvents.clear()
    }

    private fun activeReports() = FirebaseAnalytics.getInstance(app).loggedEvents.filter { it.first == "event_active" }

    /** Runs a report and checks that it logged the keep-alive time: the time since first start. */
    private fun assertReportsKeepAliveTime(report: () -> Unit) {
        val before = System.currentTimeMillis()
        report()
        val after = System.currentTimeMillis()
        appsession.AppSession.initialize(app)
        val keepAlive = activeReports().last().second.getLong("keep_alive_time")
        assertTrue(keepAlive in before - appsession.AppSession.startTime..after - appsession.AppSession.startTime)
    }

    /** Two hours and a minute pass since the last report. */
    private fun passReportInterval(configuration: FirebaseTrackerConfiguration) {
        val prefs = configuration.prefs.value
        val last = prefs.getLong("last_report_active_time", 0L)
        prefs.edit().putLong("last_report_active_time", last - TimeUnit.MINUTES.toMillis(121)).commit()
    }

    @Test
    fun alarmAndJobLogTheActiveEventWithItsKeepAliveTime() {
        assertReportsKeepAliveTime { ActiveReportAlarmReceiver().onReceive(app, Intent("event_active")) }
        assertEquals(1, activeReports().size)

        passReportInterval(FirebaseTracker.instance.configuration!!)
        assertReportsKeepAliveTime {
            Robolectric.buildService(ActiveReportJobService::class.java).create().get().onStartJob(null)
        }
        assertEquals(2, activeReports().size)
    }

    @Test
    fun noSecondReportWithinTheIntervalNorForAnotherAction() {
        ActiveReportAlarmReceiver().onReceive(app, Intent("event_active"))
        Robolectric.buildService(ActiveReportJobService::class.java).create().get().onStartJob(null)
        passReportInterval(FirebaseTracker.instance.configuration!!)
        ActiveReportAlarmReceiver().onReceive(app, Intent("other"))
        assertEquals(1, activeReports().size)
    }
}
