package com.velvatra.fileclean.zen.function.clean.result

import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.dialog.ZFBackInterceptDialog
import java.time.Duration
import org.junit.Assert.assertEquals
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

    // A tenth of a second: the progress (3 s) must still run while both dialogs come and go.
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** A finger on the middle of the label, as the user taps the word. */
    private fun tap(dialog: ZFBackInterceptDialog, label: TextView) {
        // The dialog's window is laid out on the frame after the one that showed it.
        frame()
        val root = dialog.requireDialog().window!!.decorView
        val at = IntArray(2).also { label.getLocationInWindow(it) }
        val x = at[0] + label.width / 2f
        val y = at[1] + label.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        frame()
    }

    private fun backDialog(page: ZFCleanResultActivity): ZFBackInterceptDialog {
        page.onBackPressed()
        frame()
        return page.supportFragmentManager.findFragmentByTag("back_dialog") as ZFBackInterceptDialog
    }

    @Test
    fun backAsksWhileTheProgressRunsThenLeavesThroughTheReturnAd() {
        val page = open(0)
        // Continue closes the dialog and keeps the page.
        val first = backDialog(page)
        assertEquals("CONTINUE", first.binding.subtitle.text.toString())
        tap(first, first.binding.subtitle)
        assertFalse(first.isAdded)
        assertFalse(page.isFinishing)
        // Stop leaves it.
        val dialog = backDialog(page)
        assertEquals("STOP", dialog.binding.title.text.toString())
        tap(dialog, dialog.binding.title)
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
