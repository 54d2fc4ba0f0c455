package com.velvatra.fileclean.zen.function.splash.guide

import android.os.Build
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.main.ZFMainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf

/** The new-user guide reads the device, then its button goes on to home. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NoobGuideTest {
    @Before
    fun giveTheDeviceItsId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        // The app starts first, as on a device, before the test touches its store.
        ApplicationProvider.getApplicationContext<android.app.Application>()
    }

    @Test
    fun showsTheDevicesFiguresThenGoesHome() {
        NotificationViewModel.putBoolean("is_new_user", true)
        val guide = Robolectric.setupActivity(ZFNoobGuideActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        val list = guide.findViewById<RecyclerView>(R.id.pd)!!
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val found = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.wj)!!.text.toString()
        }
        val screen = guide.resources.displayMetrics
        assertEquals(Build.MODEL, found[0])
        assertEquals("Android " + Build.VERSION.RELEASE, found[1])
        assertEquals("${screen.widthPixels}*${screen.heightPixels}", found[2])
        assertTrue(found[3].contains("/"))
        assertTrue(found[4].contains("/"))
        assertEquals("Good", found[5])

        val start = guide.findViewById<TextView>(R.id.wk)!!
        assertTrue(start.isEnabled)
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ZFMainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
        assertFalse(NotificationViewModel.getBoolean("is_new_user"))
    }

    @Test
    fun aRecreatedGuideListsEachFigureOnce() {
        NotificationViewModel.putBoolean("is_new_user", true)
        val controller = Robolectric.buildActivity(ZFNoobGuideActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(6, controller.get().findViewById<RecyclerView>(R.id.pd)!!.adapter!!.itemCount)
    }
}
