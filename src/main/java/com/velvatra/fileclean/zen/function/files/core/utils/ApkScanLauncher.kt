/*
 * Marks the scanner as started, then launches a GlobalScope coroutine, tied to no lifecycle, on
 * the dispatcher from PackageUtil.getScannerDispatcher().
 */
package com.velvatra.fileclean.zen.function.files.core.utils

import com.ralrobex.garbagescanner.utils.PackageUtil
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.files.core.control.ApkScanner
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ApkScanLauncher {

   fun startApkScan(cxt: MApp, scanner: ApkScanner) {
       scanner.markScanStart()
       GlobalScope.launch(PackageUtil.getScannerDispatcher()) {
       }
   }

}
