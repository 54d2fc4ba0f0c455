package com.velvatra.fileclean.zen.function.similarphoto

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.ralrobex.similarphoto.SimilarPhotoMgr
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.clean.result.CleanCountTimedHeader
import com.velvatra.fileclean.zen.function.files.DeviceMedia
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The similar-photo screen on images written on the shadow device and registered in MediaStore; one
 * class a job, since the similar-photo engine is one per process.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class SimilarPhotoPageTest {
    lateinit var media: DeviceMedia
    lateinit var different: File
    lateinit var screen: ZFSimilarPhotoActivity

    /** A 64×64 pattern of diagonal bands; reversed turns them the other way; shade tints one corner. */
    private fun png(reversed: Boolean, shade: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        for (x in 0 until 64) for (y in 0 until 64) {
            val v = ((if (reversed) y * 7 + x * 3 else x * 7 + y * 3) % 48) * 5
            bitmap.setPixel(x, y, Color.rgb(v, (v + 80) % 240, 240 - v))
        }
        bitmap.setPixel(0, 0, Color.rgb(shade, shade, shade))
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    @Before
    fun screenOnSimilarPhotos() {
        // The selection's animation runs only on the frames the test lets pass.
        ShadowChoreographer.setPaused(true)
        media = DeviceMedia.install()
        media.add("DCIM/Camera/IMG_1.png", "image/png", png(false, 0))
        media.add("DCIM/Camera/IMG_2.png", "image/png", png(false, 40))
        different = media.add("DCIM/Camera/IMG_3.png", "image/png", png(true, 0))
        beforeScreen()
        screen = Robolectric.buildActivity(ZFSimilarPhotoActivity::class.java).setup().get()
        DeviceMedia.await { screen.adapter.data.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** What the app does before the page opens. */
    open fun beforeScreen() {}

    /** Confirms the delete dialog once its first countdown is over. */
    fun confirm() {
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        dialog.findViewById<View>(R.id.kj)!!.performClick()
    }

    /** Waits until the photo is gone from disk, MediaStore and the similar-photo database. */
    fun awaitRemoved(path: String) {
        DeviceMedia.await {
            !File(path).exists() && !media.hasRow(File(path)) &&
                SimilarPhotoMgr.getInstance().loadAllImages(ApplicationProvider.getApplicationContext()).none { it.path == path }
        }
        assertFalse(File(path).exists() || media.hasRow(File(path)))
        assertTrue(SimilarPhotoMgr.getInstance().loadAllImages(ApplicationProvider.getApplicationContext()).none { it.path == path })
    }
}
