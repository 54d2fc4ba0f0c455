/*
 * Turns an APK scan result into Medium records, saves them through the FileDataProvider, hands the
 * stored type-256 records and the new list to deleteUnlisted, and posts the new list to apkFiles.
 * Call markScanStart before scanApks. Otherwise lastScanTime is still 0 and the reported duration
 * counts seconds since the epoch.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import com.velvatra.fileclean.zen.function.files.core.extensions.fileHelper
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import scan.result.info.ApkFileInfo
import scan.result.info.SortScannerInfo
import scanmodel.BaseScanInfo
import scanlistener.ApkScanListener
import tracking.FileEventTracker
import java.io.File

class ApkScanner(val viewModel: FileDataProvider) : ApkScanListener {
    /**
     * Epoch milliseconds set by markScanStart and read by scanApks to work out the scan duration.
     */
    var lastScanTime = 0L

    override fun onFileInfo(info: BaseScanInfo) {
    }

    fun markScanStart() {
        FileEventTracker.trackScanStart()
        lastScanTime = System.currentTimeMillis()
    }

    override fun scanApks(scanner: SortScannerInfo) {
        val files = scanner.childList

        val media = files.map {
            // Every child must be an ApkFileInfo, or the cast throws ClassCastException and the
            // whole scan result is lost.
            val apkFileInfo = it as ApkFileInfo
            val file = File(apkFileInfo.filePath)

            val path = file.absolutePath
            val name = file.name
            val parentPath = file.parent
            val modified = file.lastModified()
            // The taken time is filled with the same last-modified value as modified.
            val taken = file.lastModified()
            val size = file.length()
            // This is the same type value later passed to getMediaByType, so the saved list and
            // the stale-record lookup cover the same records.
            val type = 256

            Medium(null, name, path, parentPath, modified, taken, size, type, 0, false, 0L, "")
        }
        viewModel.saveMediaList(ArrayList(media))
        // Integer division gives whole seconds, so 2,750 ms is reported as 2.
        FileEventTracker.trackScanDuration((System.currentTimeMillis() - lastScanTime) / 1000)
        val unListed = viewModel.app.fileHelper.getMediaByType(256)
        viewModel.deleteUnlisted(unListed, ArrayList(media))
        // postValue lets this run off the main thread, and observers receive the list later on the
        // main thread.
        viewModel.apkFiles.postValue(ArrayList(media))
    }
}
