package com.ralrobex.garbagescanner.scanner

import com.ralrobex.garbagescanner.ScanEventHandler
import com.ralrobex.garbagescanner.utils.PackageUtil
import com.velvatra.fileclean.zen.MApp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ApkFileScanner {

    var cancelled = false

    companion object {
        /**
         * Exposed as a plain static field for Java callers, with no getter.
         */
        @JvmField
        val apkExtensions = arrayOf("apk", "aab", "apks", "xapk")
    }

    var deleteTask: DeleteTask? = null

    fun startScan(appContext: MApp, callback: ScanEventHandler) {
        // Reset so an earlier cancel does not stop this scan.
        cancelled = false
        callback.startExternalScan()

        GlobalScope.launch(PackageUtil.getScannerDispatcher()) {
            apkFileScan(appContext,callback)
        }
    }
}
