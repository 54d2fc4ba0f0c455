/*
 * Turns search hits into result models in one of two modes, fixed by which constructor is used.
 * APK mode adds non-empty, non-duplicate ApkFileInfo entries with icons to the given list. When
 * the search finishes, it reports that list as one install-package result with its summed size.
 * UNLOAD mode adds UnloadResidueInfo entries to the scanner's items, skipping DCIM paths,
 * duplicates and APK names. When the search finishes, it only counts down the latch.
 */
package com.ralrobex.garbagescanner.scanner

import com.ralrobex.garbagescanner.ScanEventHandler
import scan.result.info.ApkFileInfo
import scan.result.info.SortScannerInfo
import scan.result.info.UnloadResidueInfo
import android.content.Context
import android.text.TextUtils
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.PackageUtil
import java.io.File
import java.util.Locale
import java.util.concurrent.CountDownLatch

/**
 * 统一的 [ScanCallback] 实现，用来把扫描到的文件按不同扫描器
 * 的语义翻译成各自的数据模型并向 [ScanEventHandler] 汇报结果。
 *
 * 通过 [Mode] 区分模式。
 * [context] / [target] 的含义由 [mode] 决定：
 *  - [Mode.APK]：[context] 是 [Context]（用于读取 APK 图标），[target] 是结果列表。
 *  - [Mode.UNLOAD]：[context] 是 [UnloadResidueScanner]（用于去重并保存结果），[target] 是 [CountDownLatch]。
 */
class ScanFileCallback : ScanCallback {
    /**
     * Each constructor sets mode, context and target together, so the casts in onFind and onFinish
     * match the types that constructor stored.
     */
    private val mode: Int
    private val context: Any
    private val target: Any
    private val callback: ScanEventHandler

    constructor(
        context: Context,
        result: MutableList<ApkFileInfo>,
        callback: ScanEventHandler,
    ) {
        this.mode = Mode.APK
        this.context = context
        this.target = result
        this.callback = callback
    }

    constructor(
        scanner: UnloadResidueScanner,
        callback: ScanEventHandler,
        latch: CountDownLatch,
    ) {
        this.mode = Mode.UNLOAD
        this.context = scanner
        this.target = latch
        this.callback = callback
    }

    override fun onStart() {
        when (mode) {
            Mode.APK -> Unit
            Mode.UNLOAD -> Unit
        }
    }

    override fun onFind(writeTimeMillisecond: Long, path: String?, size: Long, byteLength: Long) {
        when (mode) {
            Mode.APK -> {
                val ctx = context as Context
                @Suppress("UNCHECKED_CAST")
                val list = target as MutableList<ApkFileInfo>
                // Hits of size zero or with null or empty paths are dropped; the emptiness check
                // is what lets the next line assert path is non-null.
                if (size > 0L && !TextUtils.isEmpty(path)){
                    val apkFile = File(path!!)
                    val apkInfo = ApkFileInfo(path)
                    apkInfo.appIcon = PackageUtil.getApkIcon(ctx, path)
                    apkInfo.size = size
                    apkInfo.fileName = apkFile.name
                    // Duplicates are judged by ApkFileInfo equality, and only new entries are
                    // reported as progress.
                    if (!list.contains(apkInfo)) {
                        list.add(apkInfo)
                        callback.reportProgress(apkInfo)
                    }
                }
            }

            Mode.UNLOAD -> {
                if (path == null) return
                val scanner = context as UnloadResidueScanner
                if (path.uppercase(Locale.ROOT).contains("DCIM", false)) return
                val file = File(path)
                val headInfo = UnloadResidueInfo(path)
                headInfo.size = size
                headInfo.fileName = file.name
                // Duplicate and APK hits return before reportProgress, so a residue is reported
                // only if scanner.items held no equal entry.
                if (scanner.items.contains(headInfo)) return
                // A file name ending in any of ApkFileScanner.apkExtensions is kept out of residue
                // results.
                val isApk = ApkFileScanner.apkExtensions.any { file.name.endsWith(it) }
                if (isApk) return
                callback.reportProgress(headInfo)
                scanner.items.add(headInfo)
            }
        }
    }

    override fun onFinish(success: Boolean) {
        when (mode) {
            Mode.APK -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as MutableList<ApkFileInfo>
                // The total is summed over the whole list and stored as both the selected size and
                // the total size.
                val aux = SortScannerInfo(ScanItemType.INSTALL_PACKAGE, list)
                val total = PackageUtil.getTotalSize(list)
                aux.selectFileTotalSize = total
                aux.totalSize = total
                callback.onResult(aux)
            }

            Mode.UNLOAD -> {
                (target as CountDownLatch).countDown()
            }
        }
    }

    private object Mode {
        const val APK = 0
        const val UNLOAD = 1
    }
}
