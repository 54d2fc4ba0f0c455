package scan.result.info

import scanmodel.BaseScanInfo

/** A row of the rule database: an app's folder (filePath) and the package it belongs to. */
data class ApkInfo(val filePath: String, val packageName: String, val id: Long) :
    BaseScanInfo(null, 11) {
    var appName: String? = null
}
