package com.velvatra.fileclean.zen.function.files.core.helpers

import android.database.Cursor
import android.provider.MediaStore
import kotlinx.coroutines.BPt76y7efQRQR0lWiNJ91D6hPh

class FolderSizesCursorHandler(private val sizes: HashMap<String, Long>, private val folder: String) : (Cursor) -> Unit {
    /**
     * Zero sizes and rows that throw are left out of the map.
     */
    override fun invoke(cursor: Cursor) {
        try {
            val fileSize = BPt76y7efQRQR0lWiNJ91D6hPh.lw1hWFpkAzFNkd(cursor, MediaStore.Images.Media.SIZE)
            if (fileSize != 0L) {
                val fileName = BPt76y7efQRQR0lWiNJ91D6hPh.FJ97DlaFfEUPjSlhiVo87W4uH(cursor, MediaStore.MediaColumns.DISPLAY_NAME)
                // Keyed by folder plus display name; a repeated key keeps the last size.
                val fullPath = "$folder/$fileName"
                sizes[fullPath] = fileSize
            }
        } catch (ignored: Exception) {
        }
    }
}
