package com.ralrobex.garbagescanner.scanner

import com.ralrobex.garbagescanner.ScanEventHandler
import com.ralrobex.garbagescanner.utils.PackageUtil
import com.velvatra.fileclean.zen.MApp
import java.util.Collections
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import scanmodel.BaseScanInfo

class GarbageScanner {
    var fileSearch: DeleteTask? = null
    val results: MutableList<BaseScanInfo> = Collections.synchronizedList(ArrayList())
    var cancelled = false

    /**
     * The ad scan ([startAdScan]). The flag is reset on each start, so a cancel from an earlier run does not stop this one.
     */
    fun startScan(app: MApp, callback: ScanEventHandler) {
        cancelled = false
        callback.startExternalScan()
        GlobalScope.launch(PackageUtil.getScannerDispatcher()) {
            startAdScan(this, app, callback)
        }
    }
}
