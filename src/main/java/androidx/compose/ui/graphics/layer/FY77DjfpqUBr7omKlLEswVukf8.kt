/*
 * Handles Handler messages for one of two targets chosen by kind. With kind 1 the target is a
 * ScanSession, and scan messages update its garbage view model. With any other kind the target is
 * a RecallNotifier, and the entry cached under the message's what code is shown as a notification.
 * The target is cast again on every message, so a kind that does not match the target fails with
 * ClassCastException. Scan messages return false, so the Handler's own handleMessage still runs;
 * notifier messages return true, so it does not.
 */
package androidx.compose.ui.graphics.layer

import android.os.Handler
import android.os.Message
import androidx.core.content.ContextCompat
import com.ralrobex.garbagescanner.ScanSession
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.PackageUtil
// Kind 0 waits in a comment: it calls Compose's internal LayerManager, which no app file can reach.
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.clean.garbage.GarbageViewModel
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.recall.manager.RecallNotifier
import java.util.Collections
import appcontext.AppContextHolder
import scanmodel.BaseScanInfo
import scan.result.info.SortScannerInfo

class FY77DjfpqUBr7omKlLEswVukf8(
    val target: Any,
    val kind: Int,
) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean = when (kind) {
        // 0 -> LayerManager.gsR1Q2NGht(target as LayerManager, message)
        1 -> {
            // The model holder may be null, and then every scan branch only returns false.
            val modelHolder = (target as ScanSession).model
            when (message.what) {
                // a scanned item was found
                1068 -> {
                    if (modelHolder != null) {
                        val scanInfo = message.obj as BaseScanInfo
                        val garbageViewModel = modelHolder.model
                        // The same total is pushed to selectedSize and scanEvents, so both show
                        // the running size at each find.
                        val totalSize = garbageViewModel.scannerManager.totalSize.get()

                        garbageViewModel.selectedSize.setValue(totalSize)
                        println("onFind mTotalSize $totalSize ")
                        val path = PackageUtil.getPath(scanInfo)
                        if (path != null) {
                            garbageViewModel.currentPath.postValue(path)
                        }

                        garbageViewModel.scanEvents.tryEmit(totalSize)
                    }

                    false
                }
                // the scan has finished
                1088 -> {
                    if (modelHolder != null) {
                        val scanInfoList = message.obj as MutableList<SortScannerInfo>
                        val garbageViewModel2 = modelHolder.model
                        val totalSize2 = garbageViewModel2.scannerManager.totalSize.get()

                        garbageViewModel2.selectedSize.setValue(totalSize2)
                        println("onFinish mTotalSize $totalSize2 ")
                        garbageViewModel2.scanEvents.tryEmit(totalSize2)
                        // This orders the results by the declaration order of ScanItemType.
                        // Collections.sort is stable, so items of the same type keep their arrival
                        // order.
                        Collections.sort(scanInfoList, compareBy { it.itemType.ordinal })
                        val currentTimeMillis = System.currentTimeMillis()
                        // within the interval since the previous scan, ad and cache garbage are left out
                        if (Math.abs(currentTimeMillis - NotificationViewModel.getLong("key_pre_scan_time", 0L)) <= GarbageViewModel.SCAN_TIMEOUT_MILLIS) {
                            for (scanInfo2 in scanInfoList) {
                                if (scanInfo2.itemType == ScanItemType.AD_GARBAGE || scanInfo2.itemType == ScanItemType.CACHE_GARBAGE) {
                                    // The size is taken off the total before it is zeroed. If the
                                    // two steps were swapped, zero would be subtracted and the
                                    // total would keep the removed garbage.
                                    garbageViewModel2.scannerManager.totalSize.set(garbageViewModel2.scannerManager.totalSize.get() - scanInfo2.size)
                                    scanInfo2.childList = emptyList()
                                    scanInfo2.size = 0L
                                    scanInfo2.selectFileTotalSize = 0L
                                }
                            }
                        }

                        // The total is read again here because the loop above may have lowered it
                        // since the earlier read.
                        val totalSize3 = garbageViewModel2.scannerManager.totalSize.get()
                        garbageViewModel2.scanResults.setValue(scanInfoList)
                        garbageViewModel2.garbageSizeLiveData.setValue(totalSize3)
                        garbageViewModel2.selectedSize.setValue(totalSize3)
                        garbageViewModel2.scanEvents.tryEmit(totalSize3)
                        // This flag is set only when a scan finishes, and message 1086 clears it.
                        garbageViewModel2.scanStarted = true
                    }

                    false
                }
                1086 -> {
                    modelHolder?.let { it.model.scanStarted = false }
                    false
                }
                else -> false
            }
        }
        else -> {
            val manager = target as RecallNotifier
            // Entries are looked up by the message's what code, so each code maps to at most one
            // pending notification.
            val entryData = manager.cacheMap.get(message.what)

            if (entryData != null) {
                // The entry is removed before it is shown, so a second message with the same code
                // finds nothing and shows nothing.
                manager.cacheMap.remove(message.what)
                val appBaseUrl by MApp.baseUrl
                val drawable = ContextCompat.getDrawable(AppContextHolder.getApp(), entryData.data.icon)

                RecallNotifier.showNotification(
                    drawable,
                    entryData.data,
                    entryData.launchStyle,
                    entryData.actionConfig,
                    entryData.launchCounter
                )
            }
            // This returns true even when no entry was found.
            true
        }
    }
}
