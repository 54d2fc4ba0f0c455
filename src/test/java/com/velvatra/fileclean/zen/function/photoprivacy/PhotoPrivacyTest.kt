package com.velvatra.fileclean.zen.function.photoprivacy

import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.exifinterface.media.ExifInterface
import com.velvatra.fileclean.zen.function.files.DeviceMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.ZoneOffset

/** Photo privacy: the photos that carry a location, and removing it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoPrivacyTest {

    @Test
    fun listsThePhotosWithALocationAndTheButtonRemovesItThenOpensTheResult() {
        ShadowChoreographer.setPaused(true)
        val media = DeviceMedia.install()
        val located = media.add("DCIM/Camera/trip.jpg", "image/jpeg", jpeg())
        ExifInterface(located.path).apply { setLatLong(48.85, 2.35); saveAttributes() }
        media.add("DCIM/Camera/plain.jpg", "image/jpeg", jpeg())

        val activity = Robolectric.buildActivity(ZFPhotoPrivacyActivity::class.java).setup().get()
        await { activity.viewModel.state.value.privacyImageMap.isNotEmpty() }
        assertEquals(listOf(located.path), activity.viewModel.state.value.privacyImageMap.values.flatten().map { it.path })
        assertFalse(activity.isFinishing)

        // The listed photos come selected.
        assertEquals(setOf(located.path), activity.viewModel.state.value.selectImageState)
        // Frames to recompose the button as enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // A tap on the bottom button, centred in the 80 dp bar at the foot of the screen.
        val root = activity.window.decorView
        val x = root.width / 2f
        val y = root.height - 40 * root.resources.displayMetrics.density
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        await { ExifInterface(located.path).latLong == null }

        assertNull(ExifInterface(located.path).getAttribute(ExifInterface.TAG_GPS_LATITUDE))
        assertTrue(located.exists())
        assertEquals("com.velvatra.fileclean.zen.function.clean.result.ZFCleanResultActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

}

/** Photo privacy in a second process: the file index is one per process. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoPrivacyMonthsTest {
    @Test
    fun theMonthsListNewestFirstAndAPhotoGoneBeforeTheTapStopsNoOther() {
        ShadowChoreographer.setPaused(true)
        val media = DeviceMedia.install()
        // Taken at noon mid-month, so that no time zone moves them to another month.
        val photos = listOf("2026-11-15", "2024-03-15", "2025-07-15").map { day ->
            media.add("DCIM/Camera/$day.jpg", "image/jpeg", jpeg()).apply {
                ExifInterface(path).apply { setLatLong(48.85, 2.35); saveAttributes() }
                setLastModified(LocalDate.parse(day).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli())
            }
        }
        val activity = Robolectric.buildActivity(ZFPhotoPrivacyActivity::class.java).setup().get()
        await { activity.viewModel.state.value.selectImageState.size == 3 }
        assertEquals(listOf("2026-11", "2025-07", "2024-03"), activity.viewModel.state.value.privacyImageMap.keys.toList())

        // The newest photo is deleted elsewhere before the tap: the others still lose their location.
        photos[0].delete()
        activity.viewModel.onEvent(PhotoPrivacyOption.INSTANCE)
        await { photos.drop(1).all { ExifInterface(it.path).latLong == null } }
        assertNull(ExifInterface(photos[1].path).latLong)
        assertNull(ExifInterface(photos[2].path).latLong)
    }
}

/** Runs the main looper frame by frame (the screen's swipe animation never ends, so the choreographer is paused and frames come with the clock) until the condition holds. */
private fun await(condition: () -> Boolean) {
    for (i in 0 until 500) {
        if (condition()) return
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
}.toByteArray()
