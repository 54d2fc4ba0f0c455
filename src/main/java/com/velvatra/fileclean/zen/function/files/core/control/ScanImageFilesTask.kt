/*
 * Reads every row of the external MediaStore images table, keeps rows whose file exists on disk
 * with nonzero length, and turns each into a Medium of type 1. The full list is saved through
 * provider.saveMediaList, then passed with the image media from fileHelper to
 * provider.deleteUnlisted, and finally sorted and posted to provider.photoFiles. Nothing is saved
 * or posted when the query fails or returns null, and a row that throws is printed and skipped.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import android.database.Cursor
import android.provider.MediaStore
import com.velvatra.fileclean.zen.function.files.core.helpers.MediaComparator
import com.velvatra.fileclean.zen.function.files.core.extensions.fileHelper
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import java.io.File
import tracking.FileEventTracker as DebugLogger

internal class ScanImageFilesTask(private val provider: FileDataProvider) {
    fun run() {
        val projection = null
        var cursor: Cursor? = null
        try {
            var resolver = provider.app.contentResolver
            // A null projection asks for all columns; any exception from the query is swallowed,
            // leaving cursor null so run ends without saving or posting.
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)
        } catch (e: Exception) {

        }
        val startTime = System.currentTimeMillis()
        if (cursor != null) {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent; this
            // sits outside the per-row try, so it ends run.
            val idColumn: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val mimeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
            val pathColumn: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val sizeColumn: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
            val lastDateIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
            val nameIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val titleIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE)
            val medias = arrayListOf<Medium>()
            while (cursor.moveToNext()) {
                try {
                    // A null path or title makes these non-null declarations throw, which the
                    // row's catch turns into a skipped row.
                    val fullName: String = cursor.getString(pathColumn)
                    val mimeType = cursor.getString(mimeIndex)
                    val fileName = cursor.getString(nameIndex)
                    val itemName: String = cursor.getString(titleIndex)
                    val idImage = cursor.getInt(idColumn).toLong()
                    val size = cursor.getLong(sizeColumn)
                    val lastDateImage = cursor.getLong(lastDateIndex)
                    var lastDateUpdate = lastDateImage
                    // Modified times at or below this threshold are replaced by
                    // File.lastModified(); if that call throws, the cursor value is kept.
                    if (lastDateUpdate <= 315504000000L) {
                        try {
                            val file = File(fullName)
                            lastDateUpdate = file.lastModified()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // With no slash in the path, lastIndexOf gives -1 and substring throws, so the
                    // catch skips the row.
                    val pathIndex = fullName.lastIndexOf("/")
                    val parent = fullName.substring(0, pathIndex)
                    // Skip empty or missing files
                    val file = File(fullName)
                    // length() is also 0 for a missing file, so both empty and absent files are
                    // dropped before a Medium is built.
                    if (file.length() == 0L || !file.exists()) {
                        DebugLogger.log()
                        continue
                    }
                    // The same time fills both date fields, and 1 is the type value that
                    // getMediaByType(1) reads back below.
                    val medium = Medium(
                        null,
                        itemName,
                        fullName,
                        parent,
                        lastDateUpdate,
                        lastDateUpdate,
                        size,
                        1,
                        0,
                        false,
                        0L,
                        ""
                    )
                    medias.add(medium)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            cursor.close()
            // Saved in cursor order, before any sorting.
            this.provider.saveMediaList(medias)
            //Debug
            val endTime = System.currentTimeMillis()
            val runTime = (endTime - startTime) / 1000
            DebugLogger.log()
            try {
                val apk = provider.app.fileHelper.getMediaByType(1)
                // Receives a copy, so changes made by the callee do not reach the list that is
                // sorted and posted next; a failure here is ignored and posting still happens.
                provider.deleteUnlisted(apk, ArrayList(medias))
            } catch (e: Exception) {

            }
            // Sorting is skipped for zero or one item.
            if (medias.size > 1) {
                val comparation = MediaComparator(0x402)
                medias.sortWith(comparation)
            }
            // postValue hands the value to the main thread; observers get a copy separate from
            // medias.
            this.provider.photoFiles.postValue(ArrayList(medias))
        }
    }
}
