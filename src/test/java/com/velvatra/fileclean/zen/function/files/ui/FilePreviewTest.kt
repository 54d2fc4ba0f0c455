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

class FilePreviewTest : FilePageTest() {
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
}
