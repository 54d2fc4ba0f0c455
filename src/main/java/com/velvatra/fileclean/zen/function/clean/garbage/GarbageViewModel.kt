/*
 * GarbageViewModel runs the junk scan and clean. doScan attaches a GarbageModelHolder callback to
 * a lazily created ScanSession and starts five scanners that share one result listener. Results
 * and sizes reach the UI through the LiveData fields and scanEvents. doClean deletes the files
 * behind each checked child according to its concrete type, then posts random child paths and a
 * progress percentage for about half a second. onPrepareClean stores the cooldown timestamp before
 * cleaning, and onCleared shuts down the scan dispatcher and releases the session.
 */
package com.velvatra.fileclean.zen.function.clean.garbage

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.ralrobex.garbagescanner.ScanSession
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.PackageUtil
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.clean.CleanCooldown
import com.velvatra.fileclean.zen.function.clean.CleanViewModel
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.files.core.utils.ScanThreadPool
import com.velvatra.fileclean.zen.function.util.NotificationHelper
import app.cytavik.prefs.AnalyticsEvent
import scan.result.info.AdGarbageInfo
import scan.result.info.ApkFileInfo
import scan.result.info.ApkInfo
import scan.result.info.AppCacheInfo
import scan.result.info.NormalGarbageInfo
import scan.result.info.SortScannerInfo
import scan.result.info.UnloadResidueInfo
import scanmodel.BaseScanInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class GarbageViewModel : CleanViewModel() {
    var scanStarted = false

    val scanResults = MutableLiveData<List<SortScannerInfo>>()
    /**
     * Starts at 0, so doClean records zero freed bytes until a selection updates it.
     */
    val selectedSize = MutableLiveData<Long>(0)
    val garbageSizeLiveData = MutableLiveData<Long>()
    val currentPath = MutableLiveData<String>()
    val scanProgress2 = MutableLiveData<Int>()
    // The last total is replayed, so a scan page that starts after a quick scan still gets it.
    val scanEvents = MutableSharedFlow<Long>(replay = 1, extraBufferCapacity = 10)

    init {
        // postValue delivers the value on the main thread after construction, not immediately.
        scanProgressLiveData.postValue(R.drawable.hh)
    }

    override fun isScanFinishAdCoolingDown(): Boolean {
        return CleanCooldown.isGarbageCooldown()
    }

    override fun getScanProgress(): Int {
        return R.string.gn
    }

    override fun getFunctionTypeId(): Int {
        return 0
    }

    override fun onPrepareClean() {
        // Saves the current time under "cd_time_garbage" in the cooldown prefs, and apply() writes
        // it asynchronously.
        val event = AnalyticsEvent(CleanCooldown.cooldownPrefs)
        event.putLong(System.currentTimeMillis(), "cd_time_garbage")
        event.apply()
    }

    override suspend fun doClean() {
        
        MApp.instance
        
        // The size freed is what is checked; a missing size counts as zero, so cleaning with no scan
        // result still sets garbageSize.
        garbageSize = selectedSize.value ?: 0L
        
        // A null result list means nothing is deleted, and the progress phase below is skipped.
        for (sortScannerInfo in (scanResults.value ?: emptyList())) {
            // Only the group's own check decides the timestamp below; its children are deleted by
            // their own isChecked, whether or not the group is checked.
            if (sortScannerInfo.isChecked) {
                if (sortScannerInfo.type == ScanItemType.CACHE_GARBAGE || sortScannerInfo.type == ScanItemType.AD_GARBAGE) {
                    NotificationViewModel.putLong(System.currentTimeMillis(), "key_pre_scan_time")
                }
            }
            
            // Iterates a snapshot copy, so scanner callbacks that change childList during deletion
            // can't break this loop.
            for (baseScanInfo in (CopyOnWriteArrayList(sortScannerInfo.childList) as MutableList<BaseScanInfo>)) {
                if (baseScanInfo.isChecked) {
                    if (baseScanInfo is AdGarbageInfo) {
                        // One ad entry can hold several paths, and each one is deleted
                        // recursively.
                        for (file in (CopyOnWriteArrayList(baseScanInfo.filePaths) as MutableList<String>)) {
                            File(file).deleteRecursively()
                        }
                    } else if (baseScanInfo is ApkFileInfo) {
                        File((baseScanInfo as ApkFileInfo).filePath).deleteRecursively()
                    } else if (baseScanInfo is AppCacheInfo) {
                        // App cache entries are never deleted here; the loop moves on to the next
                        // child.
                        continue
                    } else if (baseScanInfo is ApkInfo) {
                        File((baseScanInfo as ApkInfo).filePath).deleteRecursively()
                    } else if (baseScanInfo is NormalGarbageInfo) {
                        File((baseScanInfo as NormalGarbageInfo).filePath).deleteRecursively()
                    } else if (baseScanInfo is UnloadResidueInfo) {
                        File((baseScanInfo as UnloadResidueInfo).filePath).deleteRecursively()
                    }
                }
            }
        }
        // The timer starts before the children are gathered, so gathering time counts toward the
        // 500 ms.
        var start = System.currentTimeMillis()
        val children = mutableListOf<BaseScanInfo>()
        if (scanResults.value != null) {
            for (sortScannerInfo in scanResults.value!!) {
                children.addAll(sortScannerInfo.childList)
            }
        }
        val dataList = children.size
        var time = System.currentTimeMillis() - start
        // Show random entries as cleaning progress for about half a second
        if (dataList > 0) {
            var index: Int
            // Spins without sleeping until 500 ms pass. For example, at time = 250 it posts 50,
            // and the final pass may post 100 or slightly more.
            while (time < 500) {
                index = (0 until dataList).random()
                time = System.currentTimeMillis() - start
                // Children without a path post nothing, but the loop still ends on time.
                PackageUtil.getPath(children[index])?.let {
                    currentPath.postValue(it)
                    scanProgress2.postValue(((time / 500f) * 100).toInt())
                }
            }
        }
    }

    /**
     * Lazy, so the session is created on the first doScan; onCleared creates it if no scan ever
     * ran.
     */
    val scannerManager by lazy { ScanSession() }

    override fun getGarbageCount(): Int {
        return R.raw.remove_junk_scanning
    }

    override suspend fun doScan() {
        // Replaced on every call, so results go to this view model's holder.
        scannerManager.scannerCallback = GarbageModelHolder(this)
        
        val manager = scannerManager
        val app = MApp.instance
        
        if (manager.scannerCallback == null) {
            throw NullPointerException("IGarbageScannerCallback is null")
        }
        // Start all five scanners unless a scan is already running
        val isScanning = manager.isScanning
        // A scan that is already running leaves every counter and scanner untouched.
        if (!isScanning.get()) {
            isScanning.set(true)
            manager.totalSize.set(0L)
            // Both pending counters equal the five scanners started below.
            manager.pendingExternal.set(5)
            manager.pendingCollect.set(5)
            val cacheScanner = manager.cacheScanner
            val listener = manager.scanResultListener
            cacheScanner.startScan(app, listener)
            manager.adScanner.startScan(app, listener)
            manager.apkScanner.startScan(app, listener)
            manager.residueScanner.startScan(app, listener)
            manager.tempFileScanner.startScan(app, listener)
        }
    }

    override fun createFunctionFragment(): Fragment {
        return ZFGarbageDisplayFragment()
    }

    override fun createMainFragment(): Fragment {
        return ZFGarbageScanFragment()
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // Cancels the dispatcher's Job and its child jobs, then closes the pool. If any of
            // these steps throws, release() below is skipped and the exception is only printed.
            ScanThreadPool.dispatcher.let {
                it.cancel()
                (it[Job] as Job?)?.children?.forEach { job ->
                    job.cancel()
                }
                it.close()
            }
            scannerManager.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        val SCAN_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }

    override fun readFunctionType(activity: Activity) {
        val intent = activity.intent
        // The extra defaults to false, so only intents that set it to true show the resident
        // notification.
        if (intent.getBooleanExtra("key_from_always_notification", false)) {
            NotificationHelper.showResidentNotification(activity)
        }
    }
}
