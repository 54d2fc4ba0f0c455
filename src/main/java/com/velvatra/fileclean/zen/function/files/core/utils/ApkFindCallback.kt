/*
 * Gathers APK files reported by a ScanCallback scan into foundFiles and passes each newly added
 * one to the listener at once. onFind drops entries with a non-positive reported size, an empty
 * path or a file that no longer exists, and stores the scanner's size rather than the file's
 * length. onFinish wraps the whole list in a SortScannerInfo tagged INSTALL_PACKAGE and hands it
 * to listener.scanApks.
 */
package com.velvatra.fileclean.zen.function.files.core.utils

import android.text.TextUtils
import scanlistener.ApkScanListener
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.scanner.ScanCallback
import com.ralrobex.garbagescanner.utils.PackageUtil
import scan.result.info.ApkFileInfo
import scan.result.info.SortScannerInfo
import java.io.File

class ApkFindCallback (
    val foundFiles:MutableList<ApkFileInfo>,
    val listener: ApkScanListener
) : ScanCallback {

    override fun onStart() {
    }

    override  fun onFind(id: Long, path: String?, size: Long, modifyTime: Long) {
        if (size <= 0) return
        if (TextUtils.isEmpty(path)) return
        val file = File(path!!)

        val im =file.getName()
        val fgg =file.length()
        val jd2l = file.exists()
        if (!file.exists()) return
        val apkPath = path
        if (apkPath == null) return
        val apk = File(path)
           val fileInfo: ApkFileInfo = ApkFileInfo(path)
            fileInfo.size = size
            val name: String = apk.getName()
            fileInfo.fileName = name
        // Duplicates are judged by ApkFileInfo's own equality, so a path reported twice is added
        // once only if that equality compares paths.
        if (foundFiles.contains(fileInfo)) return
        foundFiles.add(fileInfo)
        listener.onFileInfo(fileInfo)
    }

    override fun onFinish(scanned: Boolean) {
        val sortInfo: SortScannerInfo =
            SortScannerInfo(ScanItemType.INSTALL_PACKAGE, foundFiles)
        // Both totals get the summed size of every found file.
        sortInfo.selectFileTotalSize = PackageUtil.getTotalSize(foundFiles)
        sortInfo.size = sortInfo.selectFileTotalSize
        listener.scanApks(sortInfo)
    }

}
