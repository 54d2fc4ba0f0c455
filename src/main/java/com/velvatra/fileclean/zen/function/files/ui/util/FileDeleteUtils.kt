/*
 * Deletes files off the main thread and formats byte counts for display. Each delete method copies
 * its input and launches one coroutine per call. The coroutine deletes each file from disk,
 * removes its media record with deleteMediaRecord and collects its path. At the end it passes
 * every collected path to MediaScannerConnection.scanFile in a single call. The methods return at
 * once, and the deletion finishes later.
 */
package com.velvatra.fileclean.zen.function.files.ui.util

import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.files.core.extensions.deleteMediaRecord
import com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import android.media.MediaScannerConnection
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

object FileDeleteUtils {

    /**
     * Created on first use on Dispatchers.IO with a SupervisorJob, so a failing coroutine does not
     * cancel the scope or later launches. It is never cancelled in the shown code.
     */
    private val serviceScope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
    fun deleteDuplicateFiles(files: ArrayList<DuplicateFile>) {
        val deleteList = arrayListOf<DuplicateFile>()
        val context = MApp.instance
        // The list is copied before launching, so the caller can change its own list without
        // affecting the loop. Only the list is copied; the items are shared.
        deleteList.addAll(files)
        serviceScope.launch {
            try {
                val deletePathList = arrayListOf<String>()
                for (item in deleteList) {
                    // With three mediums in a group, indices 1 and 2 are deleted and index 0
                    // stays.
                    item.mediums.forEachIndexed { index, media ->
                        // the first file of each duplicate group is kept
                        if (index > 0) {
                            try {
                                val mediaFile = File(media.item.path)
                                if (mediaFile.exists()) {
                                    // The boolean from delete is ignored. The path is still
                                    // collected and its record removed when deletion fails or the
                                    // file was already gone.
                                    mediaFile.delete()
                                }
                                deletePathList.add(media.item.path)
                                context.deleteMediaRecord(media.item.path)
                            } catch (e: Exception) {
                                Log.e("FileDeleteUtils", "Failed to delete ${media.item.path}", e)
                            }
                        }
                    }
                }

                // There is one scan after all groups. A failure on one file doesn't skip it.
                MediaScannerConnection.scanFile(
                    MApp.instance,
                    deletePathList.toTypedArray(),
                    null,
                    null
                )
            } catch (e: Exception) {
                Log.e("FileDeleteUtils", "Failed to delete duplicate files", e)
            }
        }

    }

    /**
     * The check is strictly greater than, so 1048576 bytes gives "1024.00KB" and 1572864 gives
     * "1.50MB". Locale.US keeps the dot as the decimal separator.
     */
    fun formatSize(size: Long): String {
        return if (size > 1024 * 1024) {
            String.format(Locale.US, "%.2f", (size * 1f / (1024 * 1024))) + "MB"
        } else {
            String.format(Locale.US, "%.2f", (size * 1f / (1024))) + "KB"
        }
    }
    fun deleteFiles(files: ArrayList<SelectItem>) {
        val deleteList = arrayListOf<SelectItem>()
        val context = MApp.instance
        deleteList.addAll(files)
        serviceScope.launch {
            val deletePath = arrayListOf<String>()
            try {
                for (media in deleteList) {
                    try {
                        // Here the path is collected before the record and the file are touched,
                        // so it still reaches the scan if either step throws.
                        deletePath.add(media.item.path)
                        context.deleteMediaRecord(media.item.path)
                        val file = File(media.item.path)
                        if (file.exists()) {
                            file.delete()
                        }
                    } catch (e: Exception) {
                        Log.e("FileDeleteUtils", "Failed to delete ${media.item.path}", e)
                    }
                }
                // The MIME types and the completion callback are both passed as null.
                MediaScannerConnection.scanFile(
                    MApp.instance,
                    deletePath.toTypedArray(),
                    null,
                    null,
                )
            } catch (e: Exception) {
                Log.e("FileDeleteUtils", "Failed to delete files", e)
            }
        }
    }
}
