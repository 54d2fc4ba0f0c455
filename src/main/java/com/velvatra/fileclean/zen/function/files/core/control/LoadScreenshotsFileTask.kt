/*
 * Fetches screenshots from the file helper, posts them to screenshotFiles and records their count
 * under the screenshots function's "_total_count" key. If SharedHelpers.mayScanFiles allows it,
 * ScanScreenshotsFileTask is invoked through ThreadUtils.ensureBackgroundThread after the list has
 * been posted.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import com.bumptech.glide.SharedHelpers
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.files.core.extensions.fileHelper
import app.settings.ThreadUtils

internal class LoadScreenshotsFileTask(
    private val provider: FileDataProvider,
) : Function0<Unit> {

    override fun invoke() {
        execute()
    }

    private fun execute() {
        // This throws if provider.app is null, and nothing here catches it.
        val app = provider.app!!
        val files = app.fileHelper.getScreenshots()
        provider.screenshotFiles.postValue(files)
        NotificationViewModel.putLong(
            files.size.toLong(),
            FunctionType.FILE_MANAGER_SCREENSHOTS.identity + "_total_count"
        )
        if (SharedHelpers.mayScanFiles(provider.app)) {
            ThreadUtils.ensureBackgroundThread {
                ScanScreenshotsFileTask(provider)()
            }
        }
    }
}
