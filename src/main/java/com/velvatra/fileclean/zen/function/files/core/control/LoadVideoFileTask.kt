/*
 * Loads media of type 2 through the file helper, posts the list to videoFiles and reports its
 * size. It stores the count and summed size under the video function's keys. When scanning is
 * permitted, provider.scanVideoFiles runs in a coroutine on the provider's dispatcher without
 * being awaited.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import com.bumptech.glide.SharedHelpers
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.files.core.extensions.fileHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tracking.FileEventTracker

internal class LoadVideoFileTask(
    private val provider: FileDataProvider,
) : Function0<Unit> {

    override fun invoke() {
        execute()
    }

    private fun execute() {
        val app = provider.app!!

        val files = app.fileHelper.getMediaByType(2)
        provider.videoFiles.postValue(files)
        NotificationViewModel.putLong(
            files.size.toLong(),
            FunctionType.FILE_MANAGER_VIDEO.identity + "_total_count"
        )
        provider.reportMediaSize(files)
        if (SharedHelpers.mayScanFiles(provider.app)) {
            FileEventTracker.markStep()
            GlobalScope.launch(provider.dispatcher) {
                provider.scanVideoFiles()
            }
        }
        // The size is summed from the list loaded above, not from any scan result, since the
        // launched scan may still be running.
        NotificationViewModel.putLong(
            if (files.isNullOrEmpty()) 0 else files.sumOf { it.size },
            FunctionType.FILE_MANAGER_VIDEO.identity + "_file_size"
        )
    }

}
