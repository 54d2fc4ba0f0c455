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

class FileManagerTest : FilePageTest() {
    @Test
    fun eachKindListsItsFilesInGridOrListWithSizesUnderFolderTabs() {
        val images = open(FunctionType.FILE_MANAGER_IMAGE)
        assertEquals(listOf(camera.path, picture.path).sorted(), paths(images))
        assertEquals(3, (images.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("All| (800 B)", "DCIM|300 B", "Pictures|500 B"), tabs(images).let { listOf(it[0]) + it.drop(1).sorted() })

        val audio = open(FunctionType.FILE_MANAGER_AUDIO)
        assertEquals(2, audio.adapter!!.items.size)
        assertFalse(audio.binding.recyclerView.layoutManager is GridLayoutManager)
        assertTrue(audio.binding.recyclerView.layoutManager is LinearLayoutManager)
        assertEquals(listOf("All| (1.6 KB)", "Music|1.6 KB"), tabs(audio))
        // A list row shows the file's name and its size.
        val row = audio.binding.recyclerView.getChildAt(0)
        val subtitle = row.findViewById<TextView>(R.id.wh)!!.text
        assertTrue(subtitle.toString(), subtitle.endsWith(" 700 B") || subtitle.endsWith(" 900 B"))
    }
}
