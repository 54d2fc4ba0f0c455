/*
 * Grabs a frame from the item's video file and stores it in the given bitmap state for the preview
 * to show.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem

fun loadVideoFrame(selectItem: SelectItem, bitmap: MutableState<Bitmap?>) {
    val retriever = android.media.MediaMetadataRetriever()
    try {
        retriever.setDataSource(selectItem.item.path)
        bitmap.value = retriever.getFrameAtTime();
    } catch (e: Exception) {
        // On failure the state keeps its previous bitmap.
        e.printStackTrace()
    } finally {
        retriever.release()
    }
}
