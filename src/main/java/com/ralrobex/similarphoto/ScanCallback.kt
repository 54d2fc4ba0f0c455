package com.ralrobex.similarphoto

import records.ListRecord

/** Hears the groups of similar photos (two or more photos each) when a scan ends. */
interface ScanCallback {
    fun onScanSuccess(list: List<ListRecord>)
}
