package com.velvatra.fileclean.zen.function.files.ui

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.appusage.ActivityCallbackDispatcher
import com.velvatra.fileclean.zen.function.clean.result.CleanCountTimedHeader
import com.velvatra.fileclean.zen.function.files.DeviceMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

/** The duplicate files page and a group's page, on files put on the shadow device. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DuplicateFilesTest {
    @Test
    fun sameContentIsGroupedAndDeletingKeepsOneOfTheGroup() {
        // The delete button's animation never ends: frames run only when the test lets them.
        ShadowChoreographer.setPaused(true)
        val media = DeviceMedia.install()
        val one = media.add("DCIM/one.jpg", "image/jpeg", "same bytes".toByteArray())
        val copy = media.add("Download/copy.jpg", "image/jpeg", "same bytes".toByteArray())
        val other = media.add("DCIM/other.jpg", "image/jpeg", "else bytes".toByteArray())

        val list = Robolectric.buildActivity(ZFFileManagerDuplicateFileActivity::class.java).setup().get()
        DeviceMedia.await { list.fileGroups.value.isNotEmpty() }
        val group = list.fileGroups.value.single()
        assertEquals(listOf(one.path, copy.path).sorted(), group.mediums.map { it.item.path }.sorted())

        // A tap on the group opens its page (the callback hub, kind 1).
        ActivityCallbackDispatcher(list, 1).onEvent(0, group)
        val intent: Intent = shadowOf(list).nextStartedActivity
        val page = Robolectric.buildActivity(ZFFileManagerDuplicatePreActivity::class.java, intent).setup().get()
        DeviceMedia.await { page.adapter.items.size == 3 }
        // A later load may post the list again: wait for the rows to be laid out after the last one.
        DeviceMedia.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            page.binding.recyclerView.findViewHolderForAdapterPosition(0) != null
        }
        page.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ul)!!.performClick()
        page.binding.container.performClick()

        val kept = group.mediums[0].item.path
        val dropped = group.mediums[1].item.path
        DeviceMedia.await { !java.io.File(dropped).exists() && !media.hasRow(java.io.File(dropped)) }
        assertFalse(java.io.File(dropped).exists())
        assertTrue(java.io.File(kept).exists() && other.exists())
        val header = shadowOf(page).nextStartedActivity.getParcelableExtra<CleanCountTimedHeader>("clean_result_header")!!
        assertEquals("1", header.cleanCount)
    }
}
