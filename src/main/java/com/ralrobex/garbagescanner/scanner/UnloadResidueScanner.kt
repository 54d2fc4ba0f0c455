/*
 * Finds leftover folders of apps that are no longer installed and reports them as one
 * UNLOAD_RESIDUE group. A coroutine filters the rule database entries and splits their distinct
 * paths into chunks. It runs the single DeleteTask over one chunk at a time and blocks on a latch
 * until that chunk's callback finishes. After the last chunk it reports the items list with its
 * total size, and a cancel before then means no result is reported.
 */
package com.ralrobex.garbagescanner.scanner

import scan.result.info.ApkInfo
import scan.result.info.SortScannerInfo
import scan.result.info.UnloadResidueInfo
import android.os.Environment
import android.text.TextUtils
import com.ralrobex.garbagescanner.ScanEventHandler
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.PackageUtil
import com.velvatra.fileclean.zen.MApp
import com.ralrobex.garbagescanner.utils.RuleDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CountDownLatch

class UnloadResidueScanner {

    var cancelled = false

    val items = Collections.synchronizedList(ArrayList<UnloadResidueInfo>())
    var deleteTask: DeleteTask? = null

    fun startScan(appContext: MApp, callback: ScanEventHandler) {
        cancelled = false
        callback.startExternalScan()

        GlobalScope.launch(PackageUtil.getScannerDispatcher()) {
            val tempList = ArrayList<ApkInfo>()
            val folders = RuleDatabase.get(appContext).allRules()
            val rootDir = Environment.getExternalStorageDirectory().absolutePath

            for (folder in folders) {
                // 跳过仍已安装的应用、根目录以及不存在的路径
                if (PackageUtil.isPackageInstalled(appContext, folder.packageName)) continue
                val path = folder.filePath
                if (TextUtils.equals(rootDir, path) || !File(path).exists()) {
                    continue
                }
                // 提前判断取消状态，避免后续无效计算
                if (cancelled) break
                tempList.add(folder)
            }

            // 已取消或协程不再活跃时不返回结果
            if (!cancelled && isActive) {
                if (tempList.isNotEmpty()) {
                    // 清空结果列表并创建新的删除任务
                    items.clear()
                    // One task is reused for every chunk; only its paths change between batches,
                    // and selectFileTotalSize is cleared each time.
                    deleteTask = DeleteTask()

                    // 提取路径后分片
                    val paths = PackageUtil.distinctPaths(tempList).toList()
                    val chunks = PackageUtil.splitIntoChunks(paths)

                    // 逐批次提交任务并等待回调完成
                    for (index in chunks.indices) {
                        // 扫描取消时直接结束，不返回结果
                        if (cancelled) return@launch

                        val latch = CountDownLatch(1)
                        deleteTask?.apply {
                            this.paths = chunks[index].toTypedArray()
                            selectFileTotalSize = null
                            execute(ScanFileCallback(this@UnloadResidueScanner,callback,latch)) // 回调结束时释放 latch
                        }
                        // This blocks the dispatcher thread, not only the coroutine, and if the
                        // callback never releases the latch the scan stops here.
                        latch.await() // 等待本批完成后再处理下一批
                    }

                    // 构建并返回完整结果
                    callback.onResult(SortScannerInfo(ScanItemType.UNLOAD_RESIDUE, items).apply {
                        // The selected size and the total size are set to the same sum.
                        selectFileTotalSize = PackageUtil.getTotalSize(items)
                        totalSize = selectFileTotalSize
                    })
                } else {
                    // With no candidate folders an empty group is still reported, so the handler
                    // gets a result even when nothing matches.
                    callback.onResult(SortScannerInfo(ScanItemType.UNLOAD_RESIDUE, emptyList()))
                }
            }
        }
    }


}
