/*
 * Queries the external MediaStore Files table for rows whose MIME type starts with image, video,
 * audio, application or text, and turns each existing, nonempty file into a Medium typed by its
 * path. Each Medium is saved at once through provider.saveMedia and followed by
 * loadDuplicateMd5Medias on its parent folder, rather than collected into a list. After the cursor
 * is exhausted, provider.reloadAllData runs once. A null cursor skips everything, including the
 * reload.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import android.database.Cursor
import android.provider.MediaStore
import com.velvatra.fileclean.zen.function.files.core.extensions.loadDuplicateMd5Medias
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import filetypes.isArchiveFile
import filetypes.isAudioFile
import filetypes.isDocumentFile
import filetypes.isImageFile
import filetypes.isVideoFile
import java.io.File
import tracking.FileEventTracker as DebugLogger
import java.util.ArrayList

internal class ScanMediaAllFilesTask(private val provider: FileDataProvider) {
    fun run() {
        var uri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val listString: ArrayList<String?> = ArrayList<String?>()
        listString.add("image%")
        listString.add("video%")
        listString.add("audio%")
        listString.add("application%")
        listString.add("text%")
        var resolver = provider.app.contentResolver
        // The five ? placeholders bind in order to listString, so adding a prefix needs one more
        // "OR mime_type LIKE ?" clause; % matches any suffix, so image/jpeg matches image%. Unlike
        // the image scan, an exception from this query is not caught and leaves run.
        var cursor: Cursor? = resolver.query(uri, null,
                "mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ?",
                listString.toTypedArray(),
                null)
        val startTime = System.currentTimeMillis()
        if (cursor != null) {
            val idColumn: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val mimeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
            val pathColumn: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            val sizeColumn: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
            val lastDateIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
            val nameIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
            val titleIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)
            while (cursor.moveToNext()) {
                try {
                    // A null column value or a path without a slash throws inside this try; the
                    // row is printed and skipped, and the loop continues.
                    val fullName: String = cursor.getString(pathColumn)
                    val mimeType = cursor.getString(mimeIndex)
                    val fileName = cursor.getString(nameIndex)
                    val itemName: String = cursor.getString(titleIndex)
                    val idImage = cursor.getInt(idColumn).toLong()
                    val size = cursor.getLong(sizeColumn)
                    val lastDateImage = cursor.getLong(lastDateIndex)
                    var lastDateUpdate = lastDateImage
                    // Same fallback as the image scan: modified times at or below the threshold
                    // are replaced by the file's own time when it can be read.
                    if (lastDateUpdate <= 315504000000L) {
                        try {
                            val file = File(fullName)
                            lastDateUpdate = file.lastModified()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val pathIndex = fullName.lastIndexOf("/")
                    val parent = fullName.substring(0, pathIndex)
                    // Type comes from checks on the path, not the MIME type; the first match wins:
                    // 1 image, 2 video, 8 audio, 16 document, 512 archive, 32 otherwise.
                    var type: Int
                    if (isImageFile(fullName)) {
                        type = 1
                    } else if (isVideoFile(fullName)) {
                        type = 2
                    } else if (isAudioFile(fullName)) {
                        type = 8
                    } else if (isDocumentFile(fullName)) {
                        type = 16
                    } else if (isArchiveFile(fullName)) {
                        type = 512
                    } else {
                        type = 32
                    }
                    val file = File(fullName)
                    // A zero length also covers a missing file, so the row is skipped before
                    // anything is saved.
                    if (file.length() == 0L || !file.exists()) {
                        DebugLogger.log()
                        continue
                    }
                    val medium = Medium(
                        null,
                        itemName,
                        fullName,
                        parent,
                        lastDateUpdate,
                        lastDateUpdate,
                        size,
                        type,
                        0,
                        false,
                        0L,
                        ""
                    )
                    medium.toString()
                    DebugLogger.log()
                    // Saving happens per row, so rows before a failing one stay saved even when a
                    // later row throws.
                    this.provider.saveMedia(medium)
                    // Runs once for every kept row, so a folder holding three kept files is passed
                    // three times, each time after one more of its files has been saved.
                    loadDuplicateMd5Medias(provider.app!!, parent)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            cursor.close()
            //Debug
            val endTime = System.currentTimeMillis()
            val runTime = (endTime - startTime) / 1000
            DebugLogger.log()
            // Only reached when the cursor was non-null, and only after every row has been
            // handled.
            this.provider.reloadAllData()
        }
    }
}
