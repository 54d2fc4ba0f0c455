/*
 * Receives progress and results from scanners that may report concurrently, and forwards them as
 * messages to the session's handler. Progress adds to the session's running total and is throttled
 * before it is posted. onResult gathers each finished category until the session's pendingCollect
 * counter reaches zero. It then replaces the total with the sum of the result sizes, posts the
 * whole list and clears isScanning. startExternalScan also counts down, on pendingExternal, before
 * it posts its end message.
 */
package com.ralrobex.garbagescanner

import android.os.Environment
import android.os.Message
import scanmodel.BaseScanInfo
import callback.ScanCallback
import scan.result.info.NormalGarbageInfo
import scan.result.info.SortScannerInfo
import java.util.Collections

class ScanEventHandler(val scanner: ScanSession) : ScanCallback {

    /**
     * Synchronized because onResult can be called from several scanner threads at once.
     */
    val results: MutableList<SortScannerInfo> =
        Collections.synchronizedList(ArrayList())

    var lastNotifyTime: Long = 0

    override fun reportProgress(info: BaseScanInfo) {
        scanner.totalSize.addAndGet(info.size)
        // Progress messages are sent at most once every 10 ms
        if (System.currentTimeMillis() - lastNotifyTime <= 10) {
            return
        }
        lastNotifyTime = System.currentTimeMillis()
        val handler = scanner.handler
        // Removing any queued 1068 first leaves only the newest progress item waiting.
        handler.removeMessages(1068)
        val message = handler.obtainMessage(1068, info)
        handler.sendMessage(message)
    }

    // Runs once every pending scanner is done: signals the end and reports the storage root as last progress item
    fun startExternalScan() {
        // Only the call that drops the counter to zero goes on.
        if (scanner.pendingExternal.decrementAndGet() > 0) {
            return
        }
        lastNotifyTime = 0L
        val handler = scanner.handler
        handler.removeMessages(1086)
        handler.sendEmptyMessage(1086)
        val externalStoragePath = Environment.getExternalStorageDirectory().absolutePath
        val rootInfo = NormalGarbageInfo(externalStoragePath)
        val message = handler.obtainMessage(1068, rootInfo)
        handler.sendMessage(message)
    }

    override fun onResult(info: SortScannerInfo) {
        results.add(info)
        // With 5 pending, the first four calls only store their info and return.
        if (scanner.pendingCollect.decrementAndGet() > 0) {
            return
        }
        var totalSize = 0L
        for (item in results) {
            totalSize += item.size
        }
        // Overwrites the total built up by reportProgress with the exact sum of the results.
        scanner.totalSize.set(totalSize)
        val handler = scanner.handler
        handler.removeMessages(1088)
        val message: Message = handler.obtainMessage(1088, results)
        handler.sendMessage(message)
        scanner.isScanning.set(false)
    }
}
