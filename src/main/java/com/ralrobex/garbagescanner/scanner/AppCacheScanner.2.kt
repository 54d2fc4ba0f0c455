package com.ralrobex.garbagescanner.scanner

import com.ralrobex.garbagescanner.ScanEventHandler
import com.ralrobex.garbagescanner.utils.PackageUtil
import com.velvatra.fileclean.zen.MApp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppCacheScanner {

    var cancelled = false
    val cacheJobContext = CacheJobContext(0)


    fun startScan(appContext: MApp, callback: ScanEventHandler) {
        cancelled = false
        callback.startExternalScan()

        // cacheJobContext is joined into the coroutine context, so the same instance is visible to
        // the scan step.
        GlobalScope.launch(PackageUtil.getScannerDispatcher()+ cacheJobContext) {
            appCacheScanStep(appContext,callback)
        }
    }

}
