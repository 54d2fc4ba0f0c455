package scanmodel

import com.ralrobex.garbagescanner.model.ScanItemType

/**
 * One entry of a junk scan: its group type, its size, the name shown for it and whether it is
 * checked for cleaning. Entries start checked, so a fresh result is cleaned whole.
 */
open class BaseScanInfo(val type: ScanItemType?, val viewType: Int) {
    @JvmField
    var size = 0L

    @JvmField
    var selected = true

    @JvmField
    var title = ""

    var isChecked: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    var totalSize: Long
        get() = size
        set(value) {
            size = value
        }

    /** The app's name, for app entries; shown as the title. */
    var label: String
        get() = title
        set(value) {
            title = value
        }

    /** The file's name, for file entries; shown as the title. */
    var fileName: String
        get() = title
        set(value) {
            title = value
        }
}
