/*
 * Click handler that opens the item's video in an external player and ignores clicks that come too
 * soon after the last one it handled.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.MutableLongState
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem

class PreviewVideoItemClick(
    private val time: Int,
    private val lastClickTime: MutableLongState,
    private val selectItem: SelectItem,
    private val activity: ZFFileManagerPreviewActivity
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Opens only when currentTime - time reaches the last open time: with time 500 and a last
        // open at 1000, a click at 1400 is ignored and a click at 1600 opens.
        if (currentTime - time >= lastClickTime.longValue) {
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
            // The player gets the file through the app's FileProvider, with permission to read it.
            intent.setDataAndType(
                androidx.core.content.FileProvider.getUriForFile(
                    activity, activity.packageName + ".fileprovider", java.io.File(selectItem.item.path)
                ), "video/*"
            )
            intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(intent)
            lastClickTime.longValue = currentTime
        }
    }
}
