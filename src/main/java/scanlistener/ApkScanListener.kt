package scanlistener

import scan.result.info.SortScannerInfo
import scanmodel.BaseScanInfo

/** Hears the APK scan of the file index: each APK found, then the whole list. */
interface ApkScanListener {
    fun onFileInfo(info: BaseScanInfo)

    fun scanApks(scanner: SortScannerInfo)
}
