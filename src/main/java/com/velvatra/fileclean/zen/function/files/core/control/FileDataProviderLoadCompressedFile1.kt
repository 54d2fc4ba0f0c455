/*
 * Loads archive media by type and fills in missing modified times from the file system. It sorts
 * the list with MediaComparator(0x402), posts it to provider.compressedFiles, and stores the count
 * under COMPRESS_FILE's key. Size reporting is left to provider.reportMediaSize.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import com.velvatra.fileclean.zen.function.files.core.helpers.MediaComparator
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.files.core.extensions.mediaDao
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import java.io.File
import kotlin.jvm.internal.Lambda

internal class FileDataProviderLoadCompressedFile1(private val provider: FileDataProvider) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // 512: compressed archive media type
        val zipFiles = provider.app!!.mediaDao.queryFilesByType(512)
        // The copy keeps the sort off the DAO's list. The Medium objects are shared, though, so
        // changes to modified still reach them.
        val allFiles = ArrayList<Medium>()
        allFiles.addAll(zipFiles)
        for (medium in allFiles) {
            // Fall back to the file system when the stored timestamp is missing
            if (medium.modified <= 0L) {
                try {
                    // File.lastModified returns 0 for a missing file, so such entries keep a zero
                    // timestamp.
                    medium.modified = File(medium.path).lastModified()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // A list with zero or one element needs no sorting.
        if (allFiles.size > 1) {
            allFiles.sortWith(MediaComparator(0x402))
        }
        provider.compressedFiles.postValue(allFiles)
        val fileType = FunctionType.COMPRESS_FILE
        val count = allFiles.size.toLong()
        NotificationViewModel.putLong(count, fileType.identity + "_total_count")
        provider.reportMediaSize(allFiles)
    }
}
