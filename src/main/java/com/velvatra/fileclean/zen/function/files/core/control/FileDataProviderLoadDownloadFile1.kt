/*
 * Loads downloaded files from the DAO, posts them to provider.downloadedFiles, and stores only
 * their total byte size under FILE_MANAGER_DOWNLOADED's key. When mayScanFiles allows it, a
 * ScanDownloadFileTask for the same provider is handed to ThreadUtils.ensureBackgroundThread.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.files.core.extensions.mediaDao
import kotlin.jvm.internal.Lambda
import app.settings.ThreadUtils

internal class FileDataProviderLoadDownloadFile1(private val provider: FileDataProvider) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val downloadFiles = provider.app!!.mediaDao.queryDownloadFiles()
        provider.downloadedFiles.postValue(downloadFiles)
        if (com.bumptech.glide.SharedHelpers.mayScanFiles(provider.app)) {
            // The scan starts only after the database list has been posted, so observers first get
            // the stored snapshot.
            ThreadUtils.ensureBackgroundThread(ScanDownloadFileTask(provider))
        }
        // Sums as Long. For example, 700 and 300 bytes give 1000.
        var totalBytes = 0L
        for (medium in downloadFiles) {
            totalBytes += medium.size
        }
        val fileType = FunctionType.FILE_MANAGER_DOWNLOADED
        NotificationViewModel.putLong(totalBytes, fileType.identity + "_file_size")
    }
}
