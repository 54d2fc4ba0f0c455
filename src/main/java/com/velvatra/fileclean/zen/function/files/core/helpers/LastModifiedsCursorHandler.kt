package com.velvatra.fileclean.zen.function.files.core.helpers

import android.database.Cursor
import android.provider.MediaStore
import kotlinx.coroutines.BPt76y7efQRQR0lWiNJ91D6hPh

class LastModifiedsCursorHandler(private val lastModifieds: HashMap<String, Long>) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        try {
            // Stored in milliseconds; zero dates are not recorded.
            val dateModified = BPt76y7efQRQR0lWiNJ91D6hPh.lw1hWFpkAzFNkd(cursor, MediaStore.Images.Media.DATE_MODIFIED) * 1000
            if (dateModified != 0L) {
                val name = BPt76y7efQRQR0lWiNJ91D6hPh.FJ97DlaFfEUPjSlhiVo87W4uH(cursor, MediaStore.Images.Media.DATA)
                // A null DATA value throws here and is swallowed, so that row is skipped.
                lastModifieds[name!!] = dateModified
            }
        } catch (ignored: Exception) {
        }
    }
}
