/*
 * Loads audio media from the DAO by type, posts the list to provider.audioFiles, and stores its
 * count and total byte size under keys built from FILE_MANAGER_AUDIO's identity.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.files.core.extensions.mediaDao
import kotlin.jvm.internal.Lambda

internal class FileDataProviderLoadAudioFile1(private val provider: FileDataProvider) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // 8: audio media type
        val audioFiles = provider.app!!.mediaDao.queryFilesByType(8)
        provider.audioFiles.postValue(audioFiles)
        val fileType = FunctionType.FILE_MANAGER_AUDIO
        val count = audioFiles.size.toLong()
        NotificationViewModel.putLong(count, fileType.identity + "_total_count")
        // The Long sum avoids Int overflow on large libraries. For example, two 3,000,000,000-byte
        // files give 6,000,000,000.
        var totalBytes = 0L
        for (medium in audioFiles) {
            totalBytes += medium.size
        }
        val sizeFileType = FunctionType.FILE_MANAGER_AUDIO
        NotificationViewModel.putLong(totalBytes, sizeFileType.identity + "_file_size")
    }
}
