/*
 * Runs a background scan that collects junk candidates into one shared list, scanDir. It first
 * queries the media store for cache and thumbnail paths, reporting each hit through
 * reportProgress. It then keeps the rule entries whose packages are installed, and has DeleteTask
 * search their paths in chunks for log, txt and db files. The list ends up in a SortScannerInfo,
 * with its total size as both selected and total, passed to onResult. The cancelled flag, reset on
 * each startScan, is checked between stages and skips onResult when set.
 */
package com.ralrobex.garbagescanner.scanner

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.ralrobex.garbagescanner.ScanEventHandler
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.PackageUtil
import com.ralrobex.garbagescanner.utils.RuleDatabase
import com.velvatra.fileclean.zen.MApp
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import scan.result.info.ApkInfo
import scan.result.info.NormalGarbageInfo
import scan.result.info.SortScannerInfo
import scanmodel.BaseScanInfo

class NormalGarbageScanner {
    /**
     * Checked between cursor rows, rule entries and chunks.
     */
    var cancelled = false

    var summary: DeleteTask? = null

    fun startScan(app: MApp?, callback: ScanEventHandler) {
        this.cancelled = false
        callback.startExternalScan()
        kotlinx.coroutines.GlobalScope.launch(PackageUtil.getScannerDispatcher(), block = {
            val cxt: Context = app!!
            // 先从媒体库中查询缓存、缩略图文件
            val scanDir = ArrayList<BaseScanInfo>()
            val contentResolver = cxt.contentResolver
            try {
                // The LIKE patterns match any path containing "cache" or ".thumbnails", such as
                // "/sdcard/app/cache/a.tmp". A failed query is swallowed by the empty catch, and
                // the scan goes on with whatever rows were already added.
                val cursor =
                    contentResolver.query(
                        MediaStore.Files.getContentUri("external"),
                        arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE),
                        "${MediaStore.Files.FileColumns.DATA} like '%cache%' or ${MediaStore.Files.FileColumns.DATA} like '%.thumbnails%' or ${MediaStore.Files.FileColumns.DATA} == 0 ",
                        null,
                        null,
                    )
                cursor?.use {
                    if (it.moveToFirst()) {
                        do {
                            val path = it.getString(0)
                            val size = it.getLong(1)
                            val f = File(path)
                            // Skips rows with no size and files that no longer exist on disk.
                            if (size > 0L && f.exists()) {
                                val scanInfo = NormalGarbageInfo(path)
                                scanInfo.size = size
                                scanInfo.fileName = f.name
                                scanDir.add(scanInfo)
                                callback.reportProgress(scanInfo)
                            }
                        } while (it.moveToNext() && !cancelled)
                    }
                }
            } catch (e: Exception) {}

            if (cancelled || !isActive) return@launch

            // 收集已安装且不在存储根目录下的应用信息
            val installedApps = ArrayList<ApkInfo>()
            val apkInfos = RuleDatabase.get(cxt).allRules()
            val rootPath = Environment.getExternalStorageDirectory().absolutePath
            for (apk in apkInfos) {
                // Skips packages that are not installed, and entries whose filePath is exactly the
                // storage root, such as "/storage/emulated/0".
                if (!PackageUtil.isPackageInstalled(cxt, apk.packageName)) continue
                if (TextUtils.equals(rootPath, apk.filePath)) continue
                if (cancelled) break
                installedApps.add(apk)
            }
            if (cancelled) return@launch
            if (installedApps.isEmpty()) {
                // With no folders to search, only the media-store hits are reported.
                val aux = SortScannerInfo(ScanItemType.OTHER_GARBAGE, scanDir)
                val total = PackageUtil.getTotalSize(scanDir)
                aux.selectFileTotalSize = total
                aux.totalSize = total
                callback.onResult(aux)
                return@launch
            }

            // 分批搜索这些目录下的 log/txt/db 文件，每批等待搜索结束
            val unique = PackageUtil.distinctPaths(installedApps)
            summary = DeleteTask()
            val chunks = PackageUtil.splitIntoChunks(unique.toList())
            for (i in chunks.indices) {
                // Cancelling between chunks returns without calling onResult.
                if (cancelled) return@launch
                // Each chunk gets a fresh latch. await blocks until the latch given to
                // ScanCollector is released, so chunks run one at a time, and the shared
                // DeleteTask has its paths replaced only after the previous chunk has finished.
                val latch = CountDownLatch(1)
                summary?.let { task ->
                    task.paths = chunks[i].toTypedArray()
                    task.extensions = arrayOf("log", "txt", "db")
                    task.execute(ScanCollector(callback, scanDir, latch))
                }
                latch.await()
            }
            val aux = SortScannerInfo(ScanItemType.OTHER_GARBAGE, scanDir)
            val total = PackageUtil.getTotalSize(scanDir)
            aux.selectFileTotalSize = total
            aux.totalSize = total
            callback.onResult(aux)
        })
    }

}
