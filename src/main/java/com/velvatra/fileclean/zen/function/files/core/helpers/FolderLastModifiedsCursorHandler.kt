/*
 * A cursor callback that stores, for each row with a nonzero DATE_MODIFIED, the time in
 * milliseconds in the caller's map, keyed as folder + "/" + display name.
 */
package com.velvatra.fileclean.zen.function.files.core.helpers

import android.database.Cursor
import android.provider.MediaStore
import kotlinx.coroutines.ScreenHelpers

class FolderLastModifiedsCursorHandler(private val lastModifieds: HashMap<String, Long>, private val folder: String) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        // Any exception while reading a row is swallowed, so that row is skipped and the map is
        // left unchanged.
        try {
            // DATE_MODIFIED is in seconds, so 1,700 s is stored as 1,700,000 ms.
            val dateModified = ScreenHelpers.getLongColumn(cursor, MediaStore.Images.Media.DATE_MODIFIED) * 1000
            if (dateModified != 0L) {
                val fileName = ScreenHelpers.getStringColumn(cursor, MediaStore.MediaColumns.DISPLAY_NAME)
                val fullPath = "$folder/$fileName"
                lastModifieds[fullPath] = dateModified
            }
        } catch (ignored: Exception) {
        }
    }
}
