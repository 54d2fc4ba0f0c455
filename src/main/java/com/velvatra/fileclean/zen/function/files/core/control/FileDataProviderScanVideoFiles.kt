/*
 * Reads the external MediaStore's video rows, keeps those whose files exist with non-zero length
 * as Medium records of type 2, and publishes them. Once the cursor is closed, the list goes to
 * saveMediaList, is passed with stored type-2 media to deleteUnlisted, then is sorted and posted
 * to videoFiles. A failed or null query makes the whole scan a no-op.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import android.database.Cursor
import android.provider.MediaStore
import com.velvatra.fileclean.zen.function.files.core.helpers.MediaComparator
import com.velvatra.fileclean.zen.function.files.core.extensions.fileHelper
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import java.io.File
import tracking.FileEventTracker as Result

internal suspend fun FileDataProvider.scanVideoFiles() {
    var videoCursor: Cursor? = null
    try {
        // A failing query is swallowed, leaving the cursor null so the whole let block below is
        // skipped.
        videoCursor = app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
    } catch (e: Exception) {
    }

    val startTime = System.currentTimeMillis()
    videoCursor?.let { cursor ->
        val idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
        // A missing column throws out of this function here rather than being caught per row.
        val mimeTypeColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
        val pathColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        val sizeColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
        val dateModifiedColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
        val filenameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
        val titleColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)
        val result = arrayListOf<Medium>()
        while (cursor.moveToNext()) {
            try {
                val filePath = cursor.getString(pathColumnIndex)
                val mimeType = cursor.getString(mimeTypeColumnIndex)
                val mediaName = cursor.getString(filenameColumnIndex)
                val mediaTitle = cursor.getString(titleColumnIndex)
                val mediaId = cursor.getInt(idColumnIndex)
                val fileSize = cursor.getLong(sizeColumnIndex)
                var timeModifiedInMillis = cursor.getLong(dateModifiedColumnIndex)
                // Small values fall back to the file's own modification time
                if (timeModifiedInMillis <= 315_504_000_000L) {
                    try {
                        // lastModified returns 0 for a missing file, so the value may still end up
                        // 0.
                        timeModifiedInMillis = File(filePath).lastModified()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Parent is the path up to the first slash at index 6 or later, e.g.
                // "/storage/emulated/0/Movies/a.mp4" gives "/storage"; a path with no such slash
                // throws and the row is skipped by the catch below.
                var parent = filePath.substring(0, filePath.indexOf("/", 6))
                val file = File(filePath)
                // Rows whose file is gone or empty are dropped; the MediaStore size, not
                // file.length(), is stored.
                if (file.length() != 0L && file.exists()) {
                    val med = Medium(null, mediaTitle, filePath, parent, timeModifiedInMillis, timeModifiedInMillis, fileSize, 2, 0, false, 0,"")

                    med.toString()
                    Result.track()
                    result.add(med)
                } else {
                    Result.track()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        cursor.close()

        saveMediaList(result)

        val diff = (System.currentTimeMillis() - startTime) / 1000
        Result.track()

        val media = app.fileHelper.getMediaByType(2)
        deleteUnlisted(media, ArrayList(result))
        if (result.size > 1) result.sortWith(MediaComparator(0x402))
        videoFiles.postValue(ArrayList(result))
        reportMediaSize(media)
    }
}
