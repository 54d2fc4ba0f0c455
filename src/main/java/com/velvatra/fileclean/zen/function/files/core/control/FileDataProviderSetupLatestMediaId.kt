/*
 * Builds a parameterless action that, when scanning is permitted, reads two media ids from the
 * external Files collection and reruns duplicate-file building only if either differs from the ids
 * last kept in preferences. The two ids are stored in lastDuplicateScanTime and lastPhotoScanTime
 * before the comparison, and lastReloadTime is set just before the rebuild starts.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import android.provider.MediaStore
import com.bumptech.glide.SharedHelpers
import com.velvatra.fileclean.zen.function.files.core.extensions.buildDuplicateFiles
import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.ScreenHelpers

internal fun FileDataProvider.setupLatestMediaIdAction(): () -> Unit = action@ {
    if (SharedHelpers.mayScanFiles(app)) {
        val context = app!!
        // Media id of the first row when sorted by _id, 0 when nothing could be read
        val contentUri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf("_id")
        val timestamp = try {
            val cursor = EventFacade.P3PHYZBzYGa4emB(context, contentUri, projection, "_id")
            // use closes the cursor; a null cursor, an empty result or any exception gives 0.
            cursor?.use {
                if (it.moveToFirst()) ScreenHelpers.getLongColumn(it, "_id") else 0L
            } ?: 0L
        } catch (e: Exception) {
            0L
        }
        lastDuplicateScanTime = timestamp
        // Media id of the first row when sorted by date taken, 0 when nothing could be read
        val contentUriDateTaken = MediaStore.Files.getContentUri("external")
        val projectionDateTaken = arrayOf("_id")
        val timestampDateTaken = try {
            val cursor = EventFacade.P3PHYZBzYGa4emB(context, contentUriDateTaken, projectionDateTaken, "datetaken")
            cursor?.use {
                if (it.moveToFirst()) ScreenHelpers.getLongColumn(it, "_id") else 0L
            } ?: 0L
        } catch (e: Exception) {
            0L
        }
        lastPhotoScanTime = timestampDateTaken
        val preferences = AppSettings.preferences
        // -1 is returned when no id was kept, which differs from the 0 a failed read yields, so a
        // first run with no stored ids rebuilds.
        val oldLatestId = preferences.getLong("last_media_id", -1L)
        val oldLatestIdDateTaken = preferences.getLong("last_media_date_id", -1L)
        Result.track()
        if (lastDuplicateScanTime == oldLatestId && lastPhotoScanTime == oldLatestIdDateTaken) {
            Result.track()

        } else {
            Result.track()
            try {
                this@setupLatestMediaIdAction.lastReloadTime = System.currentTimeMillis()
                app!!.buildDuplicateFiles(
                    DirectoryScanCallback(
                        this
                    )
                )

            } catch (e: Exception) {
                // A failing rebuild is only logged; lastReloadTime keeps the new time.
                e.printStackTrace()
            }
        }
    }
}
