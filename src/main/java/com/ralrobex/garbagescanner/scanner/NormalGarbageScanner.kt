package com.ralrobex.garbagescanner.scanner

import com.ralrobex.garbagescanner.ScanEventHandler
import com.ralrobex.garbagescanner.utils.PackageUtil
import com.velvatra.fileclean.zen.MApp
import kotlinx.coroutines.launch

class NormalGarbageScanner {
    var cancelled = false

    var summary: DeleteTask? = null

    fun startScan(app: MApp?, callback: ScanEventHandler) {
        this.cancelled = false
        callback.startExternalScan()
        kotlinx.coroutines.GlobalScope.launch(PackageUtil.scannerDispatcher, block = {
            normalGarbageScanner(this@NormalGarbageScanner, app, callback)
        })
    }

}
