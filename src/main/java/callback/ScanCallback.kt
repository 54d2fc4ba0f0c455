package callback

import scan.result.info.SortScannerInfo
import scanmodel.BaseScanInfo

/** What each scanner reports to while a junk scan runs: every item it finds, then its group. */
interface ScanCallback {
    fun reportProgress(info: BaseScanInfo)

    fun onResult(info: SortScannerInfo)
}
