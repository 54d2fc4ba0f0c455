/*
 * Measures the cache size of each installed non-system app other than the caller's own package and
 * reports all of them as one cache-garbage result. startScan launches a coroutine on the scanner
 * dispatcher. In that coroutine, APPScan walks the installed apps and calls getCacheSize for each
 * one. getCacheSize blocks on a one-count latch until that app's size has been added to childList,
 * so apps are measured one after another. Setting cancelled stops the walk before the next
 * measured app, and then no result is reported.
 */
package com.ralrobex.garbagescanner.scanner

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.ScanEventHandler
import com.ralrobex.garbagescanner.utils.CacheSizeObserver
import com.ralrobex.garbagescanner.utils.PackageUtil
import com.velvatra.fileclean.zen.MApp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch
import scan.result.info.AppCacheInfo
import scan.result.info.SortScannerInfo

class AppCacheScanner {

    /**
     * APPScan reads this flag between apps. startScan resets it to false, so a cancel set before
     * startScan is discarded.
     */
    var cancelled = false
    val cacheJobContext = CacheJobContext(0)

    /**
     * APP缓存
     */
    fun startScan(appContext: MApp, callback: ScanEventHandler) {
        cancelled = false
        callback.startExternalScan()

        // cacheJobContext is joined into the coroutine context, so the same instance is visible to
        // the scan step.
        GlobalScope.launch(PackageUtil.getScannerDispatcher() + cacheJobContext) {
            val cxt: Context = appContext
            val pm = cxt.packageManager
            val apps = pm.getInstalledApplications(PackageManager.GET_META_DATA)
            // With no installed apps the coroutine returns without calling onResult, even though
            // startExternalScan was already called.
            if (apps.isEmpty()) return@launch
            val childList = java.util.ArrayList<AppCacheInfo>()

            // queries the cache size of one app and adds the app to childList
            fun getCacheSize(info: ApplicationInfo) {

                // The latch is counted down only inside callback, after the app is added. On API
                // 26 and up, callback runs synchronously, so the await below returns at once.
                val latch = CountDownLatch(1)
                fun callback(size: Long) {
                    val drawable: Drawable? = try {
                        pm.getApplicationIcon(info)
                    } catch (ignore: Exception) {
                        null
                    }
                    val app = AppCacheInfo(info.packageName, drawable)
                    app.size = size
                    app.label = try {
                        pm.getApplicationLabel(info).toString()
                    } catch (ignore: Exception) {
                        ""
                    }
                    childList.add(app)
                    latch.countDown()
                }

                // From API 26 (O), cacheBytes comes from StorageStatsManager. Any exception there
                // still records the app, with size 0, rather than skipping it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        val appInfo = pm.getApplicationInfo(info.packageName, 0)
                        val storageStatsManager =
                            cxt.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                        val storageStats = storageStatsManager.queryStatsForUid(appInfo.storageUuid, appInfo.uid)
                        callback(storageStats.cacheBytes)
                    } catch (e: Exception) {
                        callback(0)
                    }
                } else {
                    // Below O, getPackageSizeInfo is invoked through reflection with a
                    // CacheSizeObserver. If the observer never calls back, latch.await blocks this
                    // dispatcher thread with no timeout.
                    val method =
                        pm.javaClass.getMethod("getPackageSizeInfo", String::class.java, IPackageStatsObserver::class.java)
                    method.invoke(pm, info.packageName, CacheSizeObserver {
                        callback(it)
                    })
                }
                latch.await()
            }

            // returns false when the scan was cancelled
            fun APPScan(): Boolean {
                for (info in apps) {
                    // System apps and this package are skipped before the cancel check, so
                    // cancellation is only tested ahead of an app that would actually be measured.
                    if ((info.flags and ApplicationInfo.FLAG_SYSTEM) > 0) continue
                    if (TextUtils.equals(info.packageName, cxt.packageName)) continue
                    if (cancelled) return false
                    getCacheSize(info)
                }
                return true
            }

            if (!APPScan()) return@launch

            // selectFileTotalSize and totalSize are both set to the same sum over every collected
            // app.
            val appQvDuration = SortScannerInfo(ScanItemType.CACHE_GARBAGE, childList).apply {
                selectFileTotalSize = PackageUtil.getTotalSize(childList)
                totalSize = selectFileTotalSize
            }
            callback.onResult(appQvDuration)
        }
    }
}
