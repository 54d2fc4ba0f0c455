package com.velvatra.fileclean.zen.function.main

import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.velvatra.fileclean.zen.R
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

/** The hint over the system's notification settings: it closes after 5 s, or at once on a tap. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OpenNotificationOverlayTest {
    @Before
    fun giveTheDeviceItsId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
    }

    @Test
    fun closesAfterFiveSecondsOrOnATap() {
        // The app starts first, so that its start is not counted in the overlay's five seconds.
        ApplicationProvider.getApplicationContext<android.content.Context>()
        val overlay = Robolectric.setupActivity(ZFOpenNotificationActivity::class.java)
        val hint = overlay.findViewById<TextView>(R.id.uu)!!
        assertEquals("Turn on \"Allow notifications\" for Zen File Cleaner", hint.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(overlay.isFinishing)
        // launchWhenResumed's delay runs on kotlinx's default timer, which keeps real time.
        Thread.sleep(5200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(overlay.isFinishing)

        val tapped = Robolectric.setupActivity(ZFOpenNotificationActivity::class.java)
        (tapped.findViewById<TextView>(R.id.uu)!!.parent as android.view.View).performClick()
        assertTrue(tapped.isFinishing)
    }
}
