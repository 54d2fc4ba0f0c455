/*
 * Deletes the selected files from disk and from the media store, asks the media scanner to rescan
 * their paths, and then reloads the list for the activity's current function type on the UI
 * thread. Errors are ignored both per file and for the whole loop. The reload sits in finally, so
 * it runs even when deletion throws.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.media.MediaScannerConnection
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.files.core.control.FileDataProvider
import com.velvatra.fileclean.zen.function.files.core.extensions.deleteMediaRecord
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import java.io.File

suspend fun ZFFileManagerActivity.deleteFiles(
    deleteList: List<SelectItem>,
    context: MApp,
    activity: ZFFileManagerActivity
) {
    var list = mutableListOf<String>()
    try {
        for (item in deleteList) {
            list.add(item.item.path)
            try {
                // A failure to remove the media record is ignored, so the file itself is still
                // deleted.
                context.deleteMediaRecord(item.item.path)
            } catch (e: Exception) {
                //ignore
            }
            var file = File(item.item.path)
            if (file.exists()) {
                file.delete()
            }
        }
        // Every path collected before this point is scanned, including any whose delete failed, so
        // the media store matches the disk.
        MediaScannerConnection.scanFile(MApp.instance, list.toTypedArray(), null, null)
    } catch (e: Exception) {
        //ignore
    } finally {
        // Reload the files of the current type on the UI thread
        activity.runOnUiThread {
            // The function type and data provider come from the receiver; any type not listed
            // triggers no reload.
            when (functionType) {
                FunctionType.FILE_MANAGER_VIDEO -> {
                    fileDataProvider.loadVideoFile()
                }

                FunctionType.FILE_MANAGER_IMAGE -> {
                    fileDataProvider.loadPhotoFile()
                }

                FunctionType.FILE_MANAGER_SCREENSHOTS -> {
                    FileDataProvider.instance.loadScreenshotFile()
                }

                FunctionType.FILE_MANAGER_AUDIO -> {
                    FileDataProvider.instance.loadAudioFile()
                }

                FunctionType.FILE_MANAGER_DOC -> {
                    FileDataProvider.instance.loadDocFile()
                }

                FunctionType.COMPRESS_FILE -> {
                    FileDataProvider.instance.loadCompressFile()
                }

                else -> {}
            }
        }
    }
}
