/*
 * Gathers the files a search reports, skipping null paths and any path containing "DCIM" in any
 * letter case. Each kept file is reported to the handler at once. Kept files reach the shared
 * results list only when the search finishes, together with the latch count-down.
 */
package com.ralrobex.garbagescanner.scanner

import com.ralrobex.garbagescanner.ScanEventHandler
import scan.result.info.NormalGarbageInfo
import scanmodel.BaseScanInfo
import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CountDownLatch

/**
 * 后台文件搜索结果的临时收集缓冲。
 *
 * 每次搜索批次前由调用方构造，搜索引擎通过 [ScanCallback] 回调将找到的文件
 * 写入 [found] 同步缓冲中，等该批搜索结束（[onFinish]）后再统一批量刷入
 * [results]，[latch] 用来与外层归并等待。
 */
class ScanCollector(
    private val callback: ScanEventHandler,
    private val results: ArrayList<BaseScanInfo>,
    private val latch: CountDownLatch,
) : ScanCallback {
    val found: MutableList<BaseScanInfo> = Collections.synchronizedList(ArrayList())

    override fun onStart() = found.clear()

    override fun onFind(id: Long, fileName: String?, size: Long, createdTime: Long) {
        if (fileName == null) return
        val file = File(fileName)
        // Uppercasing first makes the test case-insensitive, so both "/sdcard/dcim/a.jpg" and
        // "/x/MyDcimBackup/b" are skipped, because it matches anywhere in the path.
        if (fileName.uppercase(Locale.ROOT).contains("DCIM", false)) return
        val scanInfo = NormalGarbageInfo(fileName)
        scanInfo.size = size
        scanInfo.fileName = file.name
        found.add(scanInfo)
        callback.reportProgress(scanInfo)
    }

    override fun onFinish(success: Boolean) {
        // Merges whatever was buffered whatever the value of success, then releases the waiter.
        results.addAll(found)
        latch.countDown()
    }
}
