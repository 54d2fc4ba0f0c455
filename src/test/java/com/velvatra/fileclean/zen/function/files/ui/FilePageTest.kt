package com.velvatra.fileclean.zen.function.files.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.core.app.ApplicationProvider
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.result.CleanCountTimedHeader
import com.velvatra.fileclean.zen.function.clean.result.ZFCleanResultActivity
import com.velvatra.fileclean.zen.function.files.DeviceMedia
import com.velvatra.fileclean.zen.function.files.core.control.FileDataProvider
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The file pages (home's file cards) on files and MediaStore rows put on the shadow device; one
 * class a job, since the file index is one per process.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class FilePageTest {
    lateinit var media: DeviceMedia
    lateinit var camera: File
    lateinit var picture: File
    lateinit var song: File

    @Before
    fun deviceWithMedia() {
        media = DeviceMedia.install()
        camera = media.add("DCIM/Camera/a.jpg", "image/jpeg", ByteArray(300))
        picture = media.add("Pictures/b.png", "image/png", ByteArray(500))
        song = media.add("Music/c.mp3", "audio/mpeg", ByteArray(700))
        media.add("Music/Rock/d.mp3", "audio/mpeg", ByteArray(900))
    }

    fun open(type: FunctionType): ZFFileManagerActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ZFFileManagerActivity::class.java)
            .putExtra("media_type", type)
        val activity = Robolectric.buildActivity(ZFFileManagerActivity::class.java, intent).setup().get()
        DeviceMedia.await { (activity.adapter?.items?.size ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return activity
    }

    fun tabs(activity: ZFFileManagerActivity) = (0 until activity.getMainBindingTabs().tabCount).map {
        val view = activity.getMainBindingTabs().getTabAt(it)!!.customView!!
        view.findViewById<TextView>(R.id.wj)!!.text.toString() + "|" + view.findViewById<TextView>(R.id.uv)!!.text
    }

    fun paths(activity: ZFFileManagerActivity) = activity.adapter!!.items.map { (it as SelectItem).item.path }.sorted()
}
