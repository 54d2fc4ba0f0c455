package com.velvatra.fileclean.zen.function.similarphoto

import androidx.recyclerview.widget.RecyclerView
import com.velvatra.fileclean.zen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A tap on a photo opens its detail page, whose delete returns the photo to the screen. */
class SimilarPhotoDetailTest : SimilarPhotoPageTest() {
    @Test
    fun theDetailPageShowsAPhotoAndReturnsTheSelection() {
        val photo = screen.adapter.data.single().photos[1].info.path
        val row = screen.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<RecyclerView>(R.id.q1)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val opened = shadowOf(screen).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(ZFSimilarPhotoDetailActivity::class.java, opened.intent).setup().get()
        assertEquals(photo, detail.similarPhoto!!.path)
        detail.binding.leftLayout.performClick()
        detail.binding.rightLayout.performClick()
        confirm()
        assertEquals(10, shadowOf(detail).resultCode)

        shadowOf(screen).receiveResult(opened.intent, 10, shadowOf(detail).resultIntent)
        awaitRemoved(photo)
    }
}
