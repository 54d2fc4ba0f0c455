/*
 * Defines scan result entries, each passing a ScanItemType and a number to BaseScanInfo;
 * NormalGarbageInfo passes null as its type. Entries compare in different ways: the data classes
 * by all constructor fields, ApkFileInfo by file path, UnloadResidueInfo by file path or
 * BaseScanInfo equality, and SortScannerInfo, which groups entries in childList, by type, children
 * and selected size.
 */
package scan.result.info

import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.ralrobex.garbagescanner.model.ScanItemType
import scanmodel.BaseScanInfo

data class AdGarbageInfo(val packageName: String, val filePaths: List<String>, @JvmField val appIcon: Drawable?) :
    BaseScanInfo(ScanItemType.AD_GARBAGE, 11)

class ApkFileInfo(val filePath: String) :
    BaseScanInfo(ScanItemType.INSTALL_PACKAGE, 11) {
    /**
     * appIcon is mutable and left out of equals and hashCode, so assigning it later leaves the
     * entry's hash unchanged.
     */
    @JvmField
    var appIcon: Drawable? = null

    // Equality and hash only consider the file path
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass instance with the same path is never equal to
        // this one.
        if (javaClass != other?.javaClass) return false
        other as ApkFileInfo
        return filePath == other.filePath
    }

    override fun hashCode(): Int {
        return filePath.hashCode()
    }

    override fun toString(): String {
        return "ApkFileInfo(filePath=$filePath, appIcon=$appIcon)"
    }
}

data class AppCacheInfo(val packageName: String, @JvmField val appIcon: Drawable?) : BaseScanInfo(ScanItemType.CACHE_GARBAGE, 11)

data class NormalGarbageInfo(val filePath: String) : BaseScanInfo(null, 15)

class SortScannerInfo(@JvmField val itemType: ScanItemType, @JvmField var childList: List<BaseScanInfo>) :
    BaseScanInfo(itemType, 11) {
    /**
     * This size is part of equals and hashCode, so changing it changes the hash of an entry
     * already stored in a hash-based collection.
     */
    var selectFileTotalSize = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortScannerInfo) return false
        if (itemType != other.itemType) return false
        if (childList != other.childList) return false
        return selectFileTotalSize == other.selectFileTotalSize
    }

    override fun hashCode(): Int {
        return (itemType.hashCode() * 31 + childList.hashCode()) * 31 + selectFileTotalSize.hashCode()
    }

    override fun toString(): String {
        return "SortScannerInfo(itemType=$itemType, childList=$childList, selectFileTotalSize=$selectFileTotalSize)"
    }
}

class UnloadResidueInfo(val filePath: String) :
    BaseScanInfo(ScanItemType.UNLOAD_RESIDUE, 11) {
    /**
     * Always empty and used only in toString.
     */
    val packageName = ""

    override fun equals(other: Any?): Boolean {
        if (other is UnloadResidueInfo) {
            // Paths that match, including both null, make the entries equal; otherwise
            // BaseScanInfo decides.
            if (TextUtils.equals(other.filePath, this.filePath)) {
                return true
            }
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return filePath.hashCode()
    }

    override fun toString(): String {
        return "UnloadResidueInfo(packageName=$packageName, filePath=$filePath)"
    }
}
