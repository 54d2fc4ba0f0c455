/*
 * Categories used to label scan results, as AD_GARBAGE in startAdScan.
 */
package com.ralrobex.garbagescanner.model

enum class ScanItemType {
    CACHE_GARBAGE,
    AD_GARBAGE,
    UNLOAD_RESIDUE,
    INSTALL_PACKAGE,
    OTHER_GARBAGE
}
