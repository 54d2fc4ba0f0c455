/*
 * Reads every non-deleted row whose path ends in .apk (any letter case) from the media table with
 * a raw Room query, maps each cursor row into a Medium, and posts the list to provider.apkFiles.
 * It then stores the count and the summed byte size under keys built from FILE_MANAGER_APK's
 * identity. When mayScanFiles allows it, it also starts an APK scan with an ApkScanner bound to
 * the same provider.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.files.core.extensions.mediaDao
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import kotlin.jvm.internal.Lambda

internal class FileDataProviderLoadApkFile1(private val provider: FileDataProvider) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val mediaDao = provider.app.mediaDao
        // All non-deleted media whose path ends with .apk, case-insensitive
        val query = RoomSQLiteQuery.acquire(
            "SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND full_path LIKE '%.apk' COLLATE NOCASE",
            0
        )
        val db = mediaDao.db
        // Room stops this blocking read if the thread is inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val cursor = dbQuery(db, query, false, null)
        val apkFiles = try {
            val result = ArrayList<Medium>(cursor.count)
            while (cursor.moveToNext()) {
                // The getter indices follow the order of the SELECT list, so any change to that
                // list means renumbering every getter.
                val filename = cursor.getString(0)
                val fullPath = cursor.getString(1)
                val parentPath = cursor.getString(2)
                val lastModified = cursor.getLong(3)
                val dateTaken = cursor.getLong(4)
                val size = cursor.getLong(5)
                val type = cursor.getInt(6)
                val videoDuration = cursor.getInt(7)
                val isFavorite = cursor.getInt(8) != 0
                val deletedTs = cursor.getLong(9)
                // Only file_md5 is checked for SQL NULL, which becomes a Kotlin null.
                val fileMd5 = if (cursor.isNull(10)) null else cursor.getString(10)
                result.add(
                    Medium(
                        null, filename, fullPath, parentPath, lastModified, dateTaken, size,
                        type, videoDuration, isFavorite, deletedTs, fileMd5
                    )
                )
            }
            result
        } finally {
            cursor.close()
            query.release()
        }
        // postValue delivers the list on the main thread, so this can run on a worker thread. The
        // database snapshot is posted before any scan starts.
        provider.apkFiles.postValue(apkFiles)
        val fileType = FunctionType.FILE_MANAGER_APK
        val count = apkFiles.size.toLong()
        NotificationViewModel.putLong(count, fileType.identity + "_total_count")
        if (com.bumptech.glide.SharedHelpers.mayScanFiles(provider.app)) {
            provider.apkFileScanner.startApkScan(provider.app, ApkScanner(provider))
        }
        // Sizes are added as Long. For example, 1500 and 2500 bytes give 4000.
        var totalBytes = 0L
        for (medium in apkFiles) {
            totalBytes += medium.size
        }
        val sizeFileType = FunctionType.FILE_MANAGER_APK
        NotificationViewModel.putLong(totalBytes, sizeFileType.identity + "_file_size")
    }
}
