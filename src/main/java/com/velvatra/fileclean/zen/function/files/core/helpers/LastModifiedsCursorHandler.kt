/*
 * A cursor callback that stores, for each row with a nonzero DATE_MODIFIED, the time in
 * milliseconds keyed by the row's full DATA path and not by folder plus name.
 */
package com.velvatra.fileclean.zen.function.files.core.helpers

import android.database.Cursor
import android.provider.MediaStore
import kotlinx.coroutines.ScreenHelpers

class LastModifiedsCursorHandler(private val lastModifieds: HashMap<String, Long>) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        try {
            val dateModified = ScreenHelpers.getLongColumn(cursor, MediaStore.Images.Media.DATE_MODIFIED) * 1000
            if (dateModified != 0L) {
                val name = ScreenHelpers.getStringColumn(cursor, MediaStore.Images.Media.DATA)
                // A null DATA value throws here, and the catch below skips that row.
                lastModifieds[name!!] = dateModified
            }
        } catch (ignored: Exception) {
        }
    }
}
