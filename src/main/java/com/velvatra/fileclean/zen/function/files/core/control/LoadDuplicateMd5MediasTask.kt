/*
 * Groups the media returned by getDuplicateMd5Medias by the string AppHelpers.md5 yields for each
 * file. It keeps only groups with two or more members and hands them to the provider to build the
 * duplicate list. That list is posted to fileListLiveData and reported, and its summed size is
 * stored for notifications.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import com.bumptech.glide.AppHelpers
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.files.core.extensions.fileHelper
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import java.io.File
import tracking.FileEventTracker

internal class LoadDuplicateMd5MediasTask(
    private val provider: FileDataProvider,
) : Function0<Unit> {

    override fun invoke() {
        execute()
    }

    private fun execute() {
        try {
            System.currentTimeMillis()
            val app = provider.app!!

            val files = app.fileHelper.getDuplicateMd5Medias()
            // A linked map keeps groups in the order their first medium was seen, so the built
            // list follows the helper's order.
            val duplicateMedias = linkedMapOf<String, ArrayList<Medium>>()
            files.forEach {
                val md5 = AppHelpers.md5(File(it.path))
                // A new key starts a one-element list, and a repeated key appends to the existing
                // list in place; three files with the same digest end as one list of three.
                duplicateMedias[md5] = if (duplicateMedias.containsKey(md5)) {
                    duplicateMedias[md5]!!.apply {
                        add(it)
                    }
                } else {
                    arrayListOf(it)
                }
            }
            System.currentTimeMillis()
            FileEventTracker.markStep()
            // Groups of size one are not duplicates and are dropped; the filtered map is copied
            // into a LinkedHashMap for buildDuplicateFiles.
            val map = duplicateMedias.filter { (_, value) -> value.size > 1 }
            val duplicateFiles = provider.buildDuplicateFiles(LinkedHashMap(map))
            provider.fileListLiveData.postValue(duplicateFiles)
            System.currentTimeMillis()
            FileEventTracker.markStep()
            provider.reportDuplicateSize(duplicateFiles)
            // The total is stored under the duplicate function's identity plus "_file_size", and
            // it is zero when nothing was found.
            NotificationViewModel.putLong(
                if (duplicateFiles.isNullOrEmpty()) 0 else duplicateFiles.sumOf { it.size },
                FunctionType.FILE_MANAGER_DUPLICATE.identity + "_file_size"
            )
        } catch (ex: Exception) {
            // Any exception, including one from a null provider.app, is printed and swallowed, so
            // nothing is posted or stored for that run.
            ex.printStackTrace()
        }
    }

}
