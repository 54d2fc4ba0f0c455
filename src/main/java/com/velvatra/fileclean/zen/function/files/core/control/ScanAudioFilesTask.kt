/*
 * Rebuilds the audio list from MediaStore. Each cursor row becomes a Medium with type code 8 only
 * if its file is non-empty. The list is saved and passed with the stored type-8 records to
 * deleteUnlisted, then sorted and posted to audioFiles. If the query throws or returns null,
 * nothing is saved or posted.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import android.database.Cursor
import android.provider.MediaStore
import com.velvatra.fileclean.zen.function.files.core.helpers.MediaComparator
import com.velvatra.fileclean.zen.function.files.core.extensions.fileHelper
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import java.io.File
import tracking.FileEventTracker

/**
 * Reads audio files from MediaStore, saves them and posts the sorted list.
 * Body of the coroutine launched by FileDataProvider.scanAudioFiles.
 */
suspend fun FileDataProvider.scanAudioFilesTask() {
    var cursor: Cursor? = null
    try {
        cursor = app.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
    } catch (e: Exception) {}

    val startTime = System.currentTimeMillis()
    if (cursor != null) {
        // These lookups sit outside the per-row try, so a missing column throws out of this
        // function before any row is read.
        val idCol = cursor.getColumnIndexOrThrow("_id")
        val mimeCol = cursor.getColumnIndexOrThrow("mime_type")
        val dataCol = cursor.getColumnIndexOrThrow("_data")
        val sizeCol = cursor.getColumnIndexOrThrow("_size")
        val dateCol = cursor.getColumnIndexOrThrow("date_modified")
        val nameCol = cursor.getColumnIndexOrThrow("_display_name")
        val titleCol = cursor.getColumnIndexOrThrow("title")

        val audioList = ArrayList<Medium>()

        while (cursor.moveToNext()) {
            // A failing row is printed and skipped: a null _data or title throws on the non-null
            // String declaration, and a path with no '/' makes substring(0, -1) throw.
            try {
                val path: String = cursor.getString(dataCol)
                val mimeType = cursor.getString(mimeCol)
                val name = cursor.getString(nameCol)
                val title: String = cursor.getString(titleCol)
                val id = cursor.getInt(idCol)
                val size = cursor.getLong(sizeCol)
                var modified = cursor.getLong(dateCol)
                // Values this small are not usable millisecond times; take the time from the file
                if (modified <= 315504000000L) {
                    try {
                        modified = File(path).lastModified()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val parentPath = path.substring(0, path.lastIndexOf("/"))
                val file = File(path)
                // File.length() returns 0 for a missing file, so missing and empty files both
                // reach the else branch and are only logged.
                if (file.length() != 0L && file.exists()) {
                    audioList.add(Medium(null, title, path, parentPath, modified, modified, size, 8, 0, false, 0L, ""))
                } else {
                    FileEventTracker.EventTracker.logEvent()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        cursor.close()
        saveMediaList(audioList)

        val elapsed = (System.currentTimeMillis() - startTime) / 1000
        FileEventTracker.EventTracker.logEvent()

        try {
            val dbAudio = app.fileHelper.getMediaByType(8)
            // A failure in the lookup or in deleteUnlisted is swallowed, so the scanned list is
            // still sorted and posted.
            deleteUnlisted(dbAudio, audioList)
        } catch (e: Exception) {}

        if (audioList.size > 1) {
            audioList.sortWith(MediaComparator(0x402))
        }
        // An empty scan still posts an empty list, which replaces the previous value.
        audioFiles.postValue(audioList)
    }
}
