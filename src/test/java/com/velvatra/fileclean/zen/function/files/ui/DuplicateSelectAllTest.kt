package com.velvatra.fileclean.zen.function.files.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.files.DeviceMedia
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

/** "Select all" on the duplicate files page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DuplicateSelectAllTest {
    @Test
    fun selectAllChecksEveryCopyButTheFirstOfEachGroup() {
        ShadowChoreographer.setPaused(true)
        val media = DeviceMedia.install()
        // Two groups: two copies of a.jpg and three of b.jpg.
        for (path in listOf("DCIM/a.jpg", "Download/a.jpg", "DCIM/b.jpg", "Download/b.jpg", "Pictures/b.jpg")) {
            media.add(path, "image/jpeg", "${path.substringAfter('/')} bytes".toByteArray())
        }
        val list = Robolectric.buildActivity(ZFFileManagerDuplicateFileActivity::class.java).setup().get()
        DeviceMedia.await { list.fileGroups.value.size == 2 }

        // A tap on the icon after the "Select all" label (the page's Compose root, read as a test root,
        // once a frame has attached the window).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        fun root(v: View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val compose = root(list.window.decorView)!!
        val label = compose.semanticsOwner.getAllSemanticsNodes(true)
            .single { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == list.getString(R.string.o6) }
        val row = label.parent!!.children
        row[row.indexOfFirst { it.id == label.id } + 1].config[SemanticsActions.OnClick].action!!()

        val groups = list.fileGroups.value
        assertTrue(groups.all { it.checked && !it.mediums[0].checked })
        assertEquals(groups.flatMap { it.mediums.drop(1) }.map { it.item.path }.sorted(), list.selectedItems.map { it.item.path }.sorted())
        assertEquals(2, list.selectedGroups.size)
    }
}
