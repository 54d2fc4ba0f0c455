/*
 * Walks each configured clean path under external storage, collects the videos it finds into one
 * list, and finally sends that list to the manager's presenters.
 */
package com.velvatra.fileclean.zen.function.clean.tiktok

import android.os.Environment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import clean.tiktok.TikTokCleanItem
import java.io.File

class ScanVideoTask(private val manager: TikTokCleanManager) {

    fun run(scope: CoroutineScope) {
        val cleanList = ArrayList<TikTokCleanItem>()
        for (cleanPath in TikTokCleanManager.paths) {
            // A child path such as "/DCIM/Camera" still resolves under the storage root, not under
            // the filesystem root.
            val file = File(Environment.getExternalStorageDirectory().absoluteFile, cleanPath.path)
            val files = file.listFiles()
            if (files != null && files.size != 0) {
                manager.scanDirectory(file, cleanList)
            } else {
                // Missing or empty directory: report an empty result
                TikTokCleanManager.notifyPresenters(manager, arrayListOf())
            }
        }
        // Cancellation is checked only here, so a cancelled scan still walks every directory but
        // skips the final update.
        if (scope.isActive) {
            TikTokCleanManager.notifyPresenters(manager, cleanList)
        }
    }
}
