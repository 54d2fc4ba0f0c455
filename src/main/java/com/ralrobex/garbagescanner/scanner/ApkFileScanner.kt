/*
 * Searches shared storage for package-archive files by handing a DeleteTask the storage root and
 * the extension list; startScan tells the handler that the scan has started, then runs the search
 * on the scanner dispatcher, and deleteTask keeps the running task.
 */
package com.ralrobex.garbagescanner.scanner

import android.content.Context
import android.os.Environment
import com.ralrobex.garbagescanner.ScanEventHandler
import com.ralrobex.garbagescanner.utils.PackageUtil
import com.velvatra.fileclean.zen.MApp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ApkFileScanner {

    var cancelled = false

    companion object {
        @JvmField
        val apkExtensions = arrayOf("apk", "aab", "apks", "xapk")
    }

    var deleteTask: DeleteTask? = null

    fun startScan(appContext: MApp, callback: ScanEventHandler) {
        cancelled = false
        // Called before the coroutine launches, so the handler hears that the scan started on the
        // calling thread, ahead of any result.
        callback.startExternalScan()

        GlobalScope.launch(PackageUtil.getScannerDispatcher()) {
            apkFileScan(appContext,callback)
        }
    }

    /** Searches the whole shared storage for installation packages and reports them as one group. */
    private fun apkFileScan(context: Context, callback: ScanEventHandler) {
        val task = DeleteTask()
        deleteTask = task
        task.paths = arrayOf(Environment.getExternalStorageDirectory().absolutePath)
        task.extensions = apkExtensions
        task.execute(ScanFileCallback(context, ArrayList(), callback))
    }
}
