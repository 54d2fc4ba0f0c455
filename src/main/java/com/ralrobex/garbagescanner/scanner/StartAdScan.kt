/*
 * Scans for ad garbage by reading the rule-database rows whose garbagetype contains "Ad". It keeps
 * each entry whose package is installed, that is not already kept and whose path differs from the
 * storage root. It then runs a DeleteTask over each kept path in turn, waiting on a latch handed
 * to PackageScanCallback. The scanner's results list, cleared before the searches, is wrapped into
 * one AD_GARBAGE SortScannerInfo for callback.onResult. If nothing is kept, an empty AD_GARBAGE
 * result is still reported, so the handler's countdown still advances; cancellation returns
 * without reporting.
 */
package com.ralrobex.garbagescanner.scanner

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.ralrobex.garbagescanner.ScanEventHandler
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.PackageUtil
import com.ralrobex.garbagescanner.utils.RuleDatabase
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import scan.result.info.ApkInfo
import scan.result.info.SortScannerInfo

internal fun GarbageScanner.startAdScan(
    scope: CoroutineScope,
    context: Context,
    callback: ScanEventHandler
) {
    val filtered = ArrayList<ApkInfo>()
    val helper = RuleDatabase.get(context)
    val externalStoragePath = Environment.getExternalStorageDirectory().absolutePath
    val allInfos = ArrayList(buildList {
        try {
            helper.readableDatabase.query(
                "file_path_info_clean", null, "garbagetype LIKE ?", arrayOf("%Ad%"), null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        add(ApkInfo(
                            cursor.getString(cursor.getColumnIndex("filePath")),
                            cursor.getString(cursor.getColumnIndex("packageName")),
                            cursor.getInt(cursor.getColumnIndex("id")).toLong(),
                        ).apply { appName = cursor.getString(cursor.getColumnIndex("appName")) })
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            // Rows read before the failure are kept
        }
        // Closed after the query whether or not reading failed.
        helper.readableDatabase.close()
    })
    for (apkInfo in allInfos) {
        if (PackageUtil.isPackageInstalled(context, apkInfo.packageName)
            && !filtered.contains(apkInfo)
            && !TextUtils.equals(externalStoragePath, apkInfo.filePath)
        ) {
            // cancelled is checked only for entries that pass the filter.
            if (cancelled) break
            filtered.add(apkInfo)
        }
    }
    if (cancelled || !scope.isActive) return
    if (filtered.isEmpty()) {
        callback.onResult(SortScannerInfo(ScanItemType.AD_GARBAGE, emptyList()))
        return
    }
    results.clear()
    fileSearch = DeleteTask()
    val totalSize = AtomicLong()
    for (apkInfo in filtered) {
        if (cancelled) return
        // Each package's entry keeps its own paths.
        val adResultCallbacks = ArrayList<String>()
        val latch = CountDownLatch(1)
        fileSearch?.apply {
            paths = arrayOf(apkInfo.filePath)
            filter = null
            execute(PackageScanCallback(adResultCallbacks, totalSize, apkInfo, context, this@startAdScan, callback, latch))
        }
        // Blocks until the callback counts the latch down, so searches run one at a time and the
        // shared fileSearch's paths are not replaced mid-run.
        latch.await()
    }
    val info = SortScannerInfo(ScanItemType.AD_GARBAGE, results)
    info.size = PackageUtil.getTotalSize(results)
    // Starts with every found file counted as selected.
    info.selectFileTotalSize = info.size
    callback.onResult(info)
}
