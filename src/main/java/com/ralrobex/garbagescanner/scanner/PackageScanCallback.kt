/*
 * Gathers the ad-garbage files found for one package and, when scanning ends, turns them into an
 * AdGarbageInfo carrying the app's icon and label. The path list and size counter are owned by the
 * caller: onStart empties them and onFind appends to them. onFinish builds the result and adds it
 * to jobUtil.results. It then reports progress and counts down doneSignal, so a thread waiting on
 * the latch can go on.
 */
package com.ralrobex.garbagescanner.scanner

import android.content.Context
import com.ralrobex.garbagescanner.ScanEventHandler
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicLong
import scan.result.info.AdGarbageInfo
import scan.result.info.ApkInfo

class PackageScanCallback(
    val adGarbagePaths: ArrayList<String>,
    val adGarbageTotalSize: AtomicLong,
    val packageItem: ApkInfo,
    val appContext: Context,
    val jobUtil: GarbageScanner,
    val callback: ScanEventHandler,
    val doneSignal: CountDownLatch,
) : ScanCallback {

    override fun onStart() {
        adGarbagePaths.clear()
        adGarbageTotalSize.set(0)
    }

    override fun onFind(garbageType: Long, path: String?, fileSize: Long, lastModified: Long) {
        // Null paths are dropped without adding their size, so the total covers only the listed
        // paths.
        if (path != null) {
            adGarbagePaths.add(path)
            adGarbageTotalSize.addAndGet(fileSize)
        }
    }

    override fun onFinish(hasSignaled: Boolean) {
        val packageName = packageItem.packageName
// 从应用上下文获取PackageManager
        val packageManager = appContext.packageManager
// 获取包的图标
        val appIcon = try {
            val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            appInfo.loadIcon(packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
            null // 找不到应用则无图标
        }
        val trashInfo = AdGarbageInfo(packageName, adGarbagePaths, appIcon).apply {
            this.totalSize = adGarbageTotalSize.get()
        }
        val pkgName = packageItem.packageName
        var label:String = ""
        try {
            val packageManager = appContext.packageManager
            val applicationInfo: PackageItemInfo = packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)
            label= applicationInfo.loadLabel(packageManager).toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        trashInfo.label = label
        jobUtil.results.add(trashInfo)
        callback.reportProgress(packageItem)
        // Counted down last, after the result is added, so a thread returning from await sees this
        // package's entry.
        doneSignal.countDown()
    }
}
