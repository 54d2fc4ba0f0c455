/*
 * Loads document media by type and fills in missing modified times from the file system. It sorts
 * the DAO's list in place with MediaComparator(0x402) and posts it to provider.documentFiles. It
 * then stores the count, calls provider.reportMediaSize, and writes its own byte total under keys
 * built from FILE_MANAGER_DOC's identity.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import com.velvatra.fileclean.zen.function.files.core.helpers.MediaComparator
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.files.core.extensions.mediaDao
import java.io.File
import kotlin.jvm.internal.Lambda

internal class FileDataProviderLoadDocumentFile1(private val provider: FileDataProvider) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // 16: document media type
        val documentFiles = provider.app!!.mediaDao.queryFilesByType(16)
        for (medium in documentFiles) {
            // Fall back to the file system when the stored timestamp is missing
            if (medium.modified <= 0L) {
                try {
                    medium.modified = File(medium.path).lastModified()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Sorting happens after the timestamp fallback, so entries that were filled in are
        // compared by their real file times.
        documentFiles.sortWith(MediaComparator(0x402))
        provider.documentFiles.postValue(documentFiles)
        val fileType = FunctionType.FILE_MANAGER_DOC
        val count = documentFiles.size.toLong()
        NotificationViewModel.putLong(count, fileType.identity + "_total_count")
        provider.reportMediaSize(documentFiles)
        // Totals as Long. For example, 1,024 and 2,048 bytes give 3,072.
        var totalBytes = 0L
        for (medium in documentFiles) {
            totalBytes += medium.size
        }
        val sizeFileType = FunctionType.FILE_MANAGER_DOC
        NotificationViewModel.putLong(totalBytes, sizeFileType.identity + "_file_size")
    }
}
