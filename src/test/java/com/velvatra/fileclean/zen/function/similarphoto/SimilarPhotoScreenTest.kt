package com.velvatra.fileclean.zen.function.similarphoto

import com.velvatra.fileclean.zen.function.clean.result.CleanCountTimedHeader
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Near-identical photos form one group; deleting its other photos keeps the best one. */
class SimilarPhotoScreenTest : SimilarPhotoPageTest() {
    @Test
    fun nearIdenticalPhotosFormOneGroupAndDeletingItsOtherPhotosKeepsTheBest() {
        val group = screen.adapter.data.single()
        assertTrue(group.photos.none { it.info.path == different.path })
        assertTrue(group.photos[0].isBest)
        val best = group.photos[0].info.path
        val other = group.photos[1].info.path

        // Select all checks every photo but the best; then delete.
        screen.binding.footerText.performClick()
        screen.binding.titleText.performClick()
        confirm()

        awaitRemoved(other)
        assertTrue(File(best).exists() && different.exists())
        val header = shadowOf(screen).nextStartedActivity.getParcelableExtra<CleanCountTimedHeader>("clean_result_header")!!
        assertEquals("1", header.cleanCount)
    }
}
