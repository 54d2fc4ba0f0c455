package com.velvatra.fileclean.zen.function.clean.result

import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.dialog.ZFBackInterceptDialog
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

/** Back on the result page: the exit dialog while the progress runs, the return ad after it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CleanResultBackTest {
    @Before
    fun device() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        // The page's animations never end: frames come with the clock.
        ShadowChoreographer.setPaused(true)
    }

    private fun open(step: Int): ZFCleanResultActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CleanResultLauncher.startResultActivity(host, FunctionType.GARBAGE_CLEAN, TimestampedHeader(5000L, R.string.l0), false, false, step)
        return Robolectric.buildActivity(ZFCleanResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun backAsksWhileTheProgressRunsThenLeavesThroughTheReturnAd() {
        val page = open(0)
        page.onBackPressed()
        idle(1)
        val dialog = page.supportFragmentManager.findFragmentByTag("back_dialog") as ZFBackInterceptDialog
        assertFalse(page.isFinishing)
        dialog.binding.container.performClick()
        idle(2)
        assertTrue(page.isFinishing)

        // On the result itself (step 2, as after a clean within the cooldown), back leaves at once.
        val done = open(2)
        idle(1)
        done.onBackPressed()
        idle(2)
        assertNull(done.supportFragmentManager.findFragmentByTag("back_dialog"))
        assertTrue(done.isFinishing)
    }
}
