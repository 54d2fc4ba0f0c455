package com.ralrobex.garbagescanner.scanner

/** What the file search ([DeleteTask]) reports: its start, each file it finds, its end. */
interface ScanCallback {
    fun onStart()

    fun onFind(id: Long, path: String?, size: Long, lastModified: Long)

    fun onFinish(success: Boolean)
}
