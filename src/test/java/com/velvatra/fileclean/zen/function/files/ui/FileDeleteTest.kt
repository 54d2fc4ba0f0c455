package com.velvatra.fileclean.zen.function.files.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.core.app.ApplicationProvider
import app.cytavik.prefs.AnalyticsEvent
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.result.CleanCountTimedHeader
import com.velvatra.fileclean.zen.function.clean.result.ZFCleanResultActivity
import com.velvatra.fileclean.zen.function.files.DeviceMedia
import com.velvatra.fileclean.zen.function.files.core.control.FileDataProvider
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.util.NotificationSpHolder
import java.io.File
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor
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

class FileDeleteTest : FilePageTest() {
    @Test
    fun deletingTheSelectedFilesRemovesThemAndTheResultPageGetsCountAndSize() {
        // The Android folder was scanned lately, so the page's start runs no scan of it, whose reload
        // would post the photo list again at a time that nothing reports.
        AnalyticsEvent(NotificationSpHolder.sp.value).putLong(System.currentTimeMillis(), "last_scan_android_dir").commit()
        val images = open(FunctionType.FILE_MANAGER_IMAGE)
        // Each photo list that the start posts rebuilds the tabs and clears the selection: the media
        // scan's reload, the page's load and the image scan that the load starts on the provider's
        // pool have all posted, and their lists are shown, before all are selected.
        val pool = FileDataProvider.instance.dispatcher.executor as ThreadPoolExecutor
        DeviceMedia.await { FileDataProvider.instance.mediaScanned.count == 0L && pool.completedTaskCount > 0 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(camera.path, picture.path), paths(images))
        images.binding.emptyText.performClick()
        images.binding.bottomFrame.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The first confirmation counts down before it can be pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        dialog.findViewById<View>(R.id.kj)!!.performClick()

        DeviceMedia.await { !camera.exists() && !picture.exists() && !media.hasRow(picture) }
        assertFalse(camera.exists() || picture.exists() || media.hasRow(camera) || media.hasRow(picture))
        assertTrue(song.exists())
        val result = shadowOf(images).nextStartedActivity
        assertEquals(ZFCleanResultActivity::class.java.name, result.component!!.className)
        val header = result.getParcelableExtra<CleanCountTimedHeader>("clean_result_header")!!
        assertEquals("2", header.cleanCount)
        assertEquals(800L, header.cleanDuration)
        // The page's list, loaded again, no longer holds them.
        FileDataProvider.instance.loadPhotoFile()
        DeviceMedia.await { FileDataProvider.instance.photoFiles.value!!.isEmpty() }
        assertTrue(FileDataProvider.instance.photoFiles.value!!.isEmpty())
    }
}
