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
import org.junit.Rule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

class FilePreviewTest : FilePageTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aTapOnAnItemOpensThePreviewOnThatItem() {
        val audio = open(FunctionType.FILE_MANAGER_AUDIO)
        audio.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val next = shadowOf(audio).nextStartedActivity
        assertEquals(ZFFileManagerPreviewActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("position", -1))
        val preview = Robolectric.buildActivity(ZFFileManagerPreviewActivity::class.java, next).setup().get()
        assertEquals((audio.adapter!!.items[1] as SelectItem).item.path, preview.itemsState.value[1].item.path)
    }

    @Test
    fun aTapOnAVideoPreviewHandsThePlayerAContentUriItMayRead() {
        val film = media.add("Movies/e.mp4", "video/mp4", ByteArray(800))
        val videos = open(FunctionType.FILE_MANAGER_VIDEO)
        val position = videos.adapter!!.items.indexOfFirst { it is SelectItem }
        videos.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val preview = Robolectric.buildActivity(ZFFileManagerPreviewActivity::class.java, shadowOf(videos).nextStartedActivity).setup().get()

        // The page's play icon, after the top bar's back arrow.
        compose.onAllNodes(hasClickAction() and hasContentDescription("")).onLast().performClick()
        val play = shadowOf(preview).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals("content", play.data!!.scheme)
        assertEquals(preview.packageName + ".fileprovider", play.data!!.authority)
        assertTrue(play.data!!.path!!.endsWith("/Movies/" + film.name))
        assertTrue(play.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
