package com.ralrobex.garbagescanner

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.graphics.layer.FY77DjfpqUBr7omKlLEswVukf8
import com.velvatra.fileclean.zen.function.clean.garbage.GarbageModelHolder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * One junk scan: the five scanners, the counters that tell when all of them are done, and the
 * main-thread handler that hands their progress and results to the view model ([model]).
 */
class ScanSession {
    val cacheScanner by lazy(AppCacheScannerFactory)
    val adScanner by lazy(AdGarbageScannerFactory)
    val apkScanner by lazy(ApkFileScannerFactory)
    val residueScanner by lazy(UnloadResidueScannerFactory)
    val tempFileScanner by lazy(NormalGarbageScannerFactory)

    val scanResultListener = ScanEventHandler(this)
    var scannerCallback: GarbageModelHolder? = null
    val model: GarbageModelHolder?
        get() = scannerCallback

    val isScanning = AtomicBoolean(false)
    val totalSize = AtomicLong(0L)

    /** Scanners that have not started yet, and scanners that have not reported their group. */
    val pendingExternal = AtomicInteger(0)
    val pendingCollect = AtomicInteger(0)

    val handler = Handler(Looper.getMainLooper(), FY77DjfpqUBr7omKlLEswVukf8(this, 1))

    /** Stops every scanner and drops the view model and any message not yet delivered. */
    fun release() {
        cacheScanner.cancelled = true
        adScanner.cancelled = true
        apkScanner.cancelled = true
        residueScanner.cancelled = true
        tempFileScanner.cancelled = true
        handler.removeCallbacksAndMessages(null)
        scannerCallback = null
        isScanning.set(false)
    }
}
