package com.ralrobex.garbagescanner.scanner

import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.ralrobex.garbagescanner.ScanEventHandler
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.PackageUtil
import com.velvatra.fileclean.zen.MApp
import com.google.common.reflect.tDraCV8ygLd
import java.io.File
import java.util.Collections
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GarbageScanner {
    private var fileSearch: DeleteTask? = null
    private val results: MutableList<GarbageModels.BaseScanInfo> = Collections.synchronizedList(ArrayList())
    var cancelled = false

    /**
     * The flag is reset on each start, so a cancel from an earlier run does not stop this one.
     */
    fun startScan(app: MApp, callback: ScanEventHandler) {
        cancelled = false
        callback.startExternalScan()
        GlobalScope.launch(PackageUtil.scannerDispatcher) {
            val ctx = app
            val scanDir = ArrayList<GarbageModels.BaseScanInfo>()
            val contentResolver = ctx.contentResolver
            try {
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
                            // Rows with zero size, or whose file no longer exists, are skipped.
                            if (size > 0L && f.exists()) {
                                val scanInfo = ScanModels.NormalGarbageInfo(path)
                                scanInfo.size = size
                                scanInfo.fileName = f.name
                                scanDir.add(scanInfo)
                                callback.reportProgress(scanInfo)
                            }
                        } while (it.moveToNext() && !cancelled)
                    }
                }
            } catch (e: Exception) {}

            // isActive covers coroutine cancellation, while cancelled covers the flag set by the
            // caller.
            if (cancelled || !isActive) return@launch

            val rootPath = Environment.getExternalStorageDirectory().absolutePath
            val installedApps = ArrayList<ScanModels.ApkInfo>()
            // Apps that are not installed, or whose filePath is the storage root, are skipped. A
            // cancel keeps the apps gathered so far.
            for (apk in tDraCV8ygLd.HCmmdUuPthOw93mZBVGzuthB(ctx).gsR1Q2NGht()) {
                if (!PackageUtil.isPackageInstalled(ctx, apk.packageName)) continue
                if (TextUtils.equals(rootPath, apk.filePath)) continue
                if (cancelled) break
                installedApps.add(apk)
            }
            // With no apps to search, the media results are reported right away.
            if (installedApps.isEmpty()) {
                val aux = ScanModels.SortScannerInfo(ScanItemType.OTHER_GARBAGE, scanDir)
                val total = PackageUtil.sumCacheSize(scanDir)
                aux.selectFileTotalSize = total
                aux.totalSize = total
                callback.collectResult(aux)
                return@launch
            }

            val unique = PackageUtil.distinctPaths(installedApps).toList()
            fileSearch = DeleteTask()
            val chunks = PackageUtil.splitIntoChunks(unique)
            for (i in chunks.indices) {
                // Cancelling between chunks returns without calling collectResult.
                if (cancelled) return@launch
                // A fresh latch is used per chunk, so chunks are searched one after another.
                val latch = CountDownLatch(1)
                fileSearch?.let { task ->
                    task.paths = chunks[i].toTypedArray()
                    task.extensions = arrayOf("log", "txt", "db")
                    // The collector appends into scanDir, so the final result merges media rows
                    // and search hits.
                    task.execute(ScanCollector(callback, scanDir, latch))
                }
                // await has no timeout, so it relies on onFinish being called once for every
                // execute.
                latch.await()
            }
            val aux = ScanModels.SortScannerInfo(ScanItemType.OTHER_GARBAGE, scanDir)
            val total = PackageUtil.sumCacheSize(scanDir)
            aux.selectFileTotalSize = total
            aux.totalSize = total
            callback.collectResult(aux)
        }
    }
}
