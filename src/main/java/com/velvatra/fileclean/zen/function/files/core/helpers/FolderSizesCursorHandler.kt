/*
 * A cursor callback that stores each row's nonzero SIZE in the caller's map, keyed as folder + "/"
 * + display name, the same key form FolderLastModifiedsCursorHandler uses.
 */
package com.velvatra.fileclean.zen.function.files.core.helpers

import android.database.Cursor
import android.provider.MediaStore
import kotlinx.coroutines.ScreenHelpers

class FolderSizesCursorHandler(private val sizes: HashMap<String, Long>, private val folder: String) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        // A row that fails to read is skipped silently.
        try {
            val fileSize = ScreenHelpers.getLongColumn(cursor, MediaStore.Images.Media.SIZE)
            if (fileSize != 0L) {
                val fileName = ScreenHelpers.getStringColumn(cursor, MediaStore.MediaColumns.DISPLAY_NAME)
                val fullPath = "$folder/$fileName"
                sizes[fullPath] = fileSize
            }
        } catch (ignored: Exception) {
        }
    }
}
