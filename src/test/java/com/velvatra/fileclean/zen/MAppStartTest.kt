package com.velvatra.fileclean.zen

import adevents.EventDispatcher
import android.app.Activity
import android.app.AlarmManager
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import appcontext.AppContextHolder
import com.awesome.boost.junkcleaner.tracker.TrackerContext
import com.awesome.boost.junkcleaner.tracker.TrackerHost
import com.global.ads.internal.GlobalAdsManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvatra.fileclean.zen.function.ads.AdConfigKeys
import com.velvatra.fileclean.zen.function.splash.ZFSplashActivity
import com.velvatra.fileclean.zen.function.track.FirebaseTracker
import com.velvatra.fileclean.zen.function.web.ZFCommonWebActivity
import com.velvatra.fileclean.zen.function.track.internal.ActiveReportAlarmReceiver
import foreground.ScanStateHolder
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import policy.AdInfoSink
import policy.PolicyManager

/** The start-up: Robolectric creates MApp from the manifest, as the device does. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MAppStartTest {
    private val app: MApp by lazy { ApplicationProvider.getApplicationContext() }

    /** A device always has an ANDROID_ID (the trackers' distinct id); Robolectric's has none. */
    @Before
    fun giveTheDeviceItsId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        // A new process: the ads manager, trigger manager and preference store are made again by
        // this start's MApp.
        EventDispatcher.listener = null
        TrackerHost.instance = null
        GlobalAdsManager.instance = null
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
    }

    /** The process ends: the ads manager and the preference store that this start made go with it. */
    @After
    fun endTheProcess() {
        EventDispatcher.listener = null
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
    }

    @Test
    fun theSplashPrivacyLinkOpensThePolicyInTheWebPage() {
        val splash = Robolectric.buildActivity(ZFSplashActivity::class.java).setup().get()
        splash.findViewById<android.view.View>(R.id.w6)!!.performClick()
        val web = shadowOf(splash).nextStartedActivity
        assertEquals(ZFCommonWebActivity::class.java.name, web.component!!.className)
        assertEquals(splash.getString(R.string.lw), web.getStringExtra("extra_url"))
        assertEquals(splash.getString(R.string.lz), web.getStringExtra("extra_title"))
    }

    @Test
    fun coldStartLeavesAdsTrackersAndActiveReportsInPlace() {
        assertTrue(app.adsReady)
        assertNotNull(EventDispatcher.listener)
        assertTrue(EventDispatcher.registrations.any { it is AdConfigKeys })
        assertNotNull(FirebaseTracker.instance.configuration)
        assertTrue(TrackerHost.instance.owner in EventDispatcher.listener!!.pendingLoaders)
        assertEquals(app, TrackerContext.context)
        val jobs = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        assertTrue(jobs.map { it.id }.containsAll(listOf(219113, 219114)))
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        val alarm = alarms.single { shadowOf(it.operation).savedIntent.component?.className == ActiveReportAlarmReceiver::class.java.name }
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type)
        assertEquals(7_200_000L, alarm.interval)
        assertEquals("event_active", shadowOf(alarm.operation).savedIntent.action)
        val allowed = ScanStateHolder.instance!!.allowed
        assertTrue(ComponentName(app, "com.google.android.gms.ads.AdActivity") in allowed)
        assertTrue(ComponentName(app, ScanStateHolder.SPLASH) in allowed)
    }

    /** Attaches a fresh MApp to the running app's base context, as the system does at start. */
    private fun attachNewApp(language: String?, country: String?): Locale {
        val base = app.baseContext
        val sp = base.getSharedPreferences("sp_config.cfg", 0).edit().clear()
        if (language != null) sp.putString("locale_language", language)
        if (country != null) sp.putString("locale_country", country)
        sp.commit()
        AdInfoSink.language = null
        AdInfoSink.country = null
        ReflectionHelpers.callInstanceMethod<Any>(MApp(), "attachBaseContext", ClassParameter.from(Context::class.java, base))
        return AppContextHolder.localizedContext.resources.configuration.locales.get(0)
    }

    @Test
    fun savedLocaleIsAppliedOnlyWithBothLanguageAndCountry() {
        assertEquals(Locale("fr", "CA"), attachNewApp("fr", "CA"))
        val system = android.content.res.Resources.getSystem().configuration.locales.get(0)
        assertEquals(system, attachNewApp("de", null))
    }

    private fun recallTriggers() =
        FirebaseAnalytics.getInstance(app).loggedEvents.filter { it.first == "recall_trigger" }.map { it.second.getInt("glb_trigger") }

    @Test
    fun recallTriggersKeepTheMinimumIntervalExceptTrigger2048() {
        assertTrue(app.adsReady)
        shadowOf(Looper.getMainLooper()).idle()
        val manager = GlobalAdsManager.instance!!
        manager.trigger(1, Bundle())
        manager.trigger(2, Bundle())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), recallTriggers())
        manager.trigger(2048, Bundle())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2048), recallTriggers())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(listOf(1, 2048, 2), recallTriggers())
    }

    /** The app goes to the background and back: a second ProcessLifecycleOwner stop and start. */
    private fun backgroundAndBack(activity: org.robolectric.android.controller.ActivityController<Activity>): Intent? {
        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(app).clearNextStartedActivities()
        activity.restart().resume()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun returningFromTheBackgroundOpensTheHotSplashUnlessTheActivityIsAllowed() {
        assertTrue(app.adsReady)
        // The device starts the process lifecycle through androidx.startup's provider, which this
        // host leaves to the test.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val splash = backgroundAndBack(activity)!!
        assertEquals(ScanStateHolder.SPLASH, splash.component!!.className)
        assertTrue(splash.getBooleanExtra("intent_key_hot_splash", false))

        ScanStateHolder.instance!!.allowed.add(ComponentName(app, Activity::class.java))
        assertNull(backgroundAndBack(activity))
    }
}
