/*
 * Builds the six-step device check shown in the setup guide, then reveals its results one at a
 * time. Each step waits refreshIntervalMillis, pairs one list entry with a result string through
 * withScanResult, and posts it to scanProgress. After steps three, four and five, titleRes and
 * iconRes also change. Once all six are posted, scanResult turns true. Since it suspends on delay,
 * it must run in a coroutine.
 */
package com.velvatra.fileclean.zen.function.splash.guide

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import appcontext.AppContextHolder
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import kotlinx.coroutines.delay

suspend fun GuideViewModel.loadData(context: Context) {
    // Each call replaces the repository list's entries with six new ones, and the steps below read
    // indices 0 to 5 of that list.
    val guideList = guideItems.items
    guideList.clear()
    error.postValue(FileSizeFormatter.getStorage())
    guideList.add(NoobGuideBean(0, R.string.e_))
    guideList.add(NoobGuideBean(1, R.string.p3))
    guideList.add(NoobGuideBean(2, R.string.ni))
    guideList.add(NoobGuideBean(3, R.string.oz))
    guideList.add(NoobGuideBean(4, R.string.m0))
    guideList.add(NoobGuideBean(5, R.string.g1))

    // guides refers to the same list object, not a copy, so a later call's clear() also changes
    // what empty's observers hold.
    val guides = guideList
    this.guides = guides
    empty.postValue(guides)
    delay(refreshIntervalMillis)
    val first = NoobGuideBean.withScanResult(guideList[0], Build.MODEL)
    scanProgress.postValue(first)
    delay(refreshIntervalMillis)
    val second = NoobGuideBean.withScanResult(guideList[1],
        context.resources.getString(R.string.a9, Build.VERSION.RELEASE))
    scanProgress.postValue(second)
    delay(refreshIntervalMillis)
    val size = screenSize(context)
    val third =
        NoobGuideBean.withScanResult(guideList[2], "${size[0]}*${size[1]}")
    scanProgress.postValue(third)
    titleRes.postValue(R.string.kf)
    iconRes.postValue(R.drawable.n9)
    delay(refreshIntervalMillis)
    val storage = FileSizeFormatter.getStorage()
    val fourth =
        NoobGuideBean.withScanResult(guideList[3],
            "${storage.total.format1000}/${storage.use.format1000}")
    scanProgress.postValue(fourth)
    titleRes.postValue(R.string.kg)
    iconRes.postValue(R.drawable.nc)
    delay(refreshIntervalMillis)
    val app = AppContextHolder.getApp()
    val mis = try {
        val mi = (app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).let {
            ActivityManager.MemoryInfo().apply {
                it.getMemoryInfo(this)
            }
        }
       // Used memory is total minus available, so total 8000 and available 3000 give used 5000.
       val mtotal =  mi.totalMem
       val mfree =  mi.availMem
       val mused =  mtotal - mfree

        FileSizeFormatter.createStorageStats(mtotal,mfree,mused)
    } catch (e: Exception) {
        // ActivityManager unavailable: compute from the meminfo fields instead
        val mtotal = FileSizeFormatter.readMemInfoValue("MemTotal")
        val mfree = FileSizeFormatter.readMemInfoValue("MemFree")
        val buffers = FileSizeFormatter.readMemInfoValue("Buffers")
        val cached = FileSizeFormatter.readMemInfoValue("Cached")
        // In this branch, buffers and cached count as free: total 8, free 1, buffers 1, cached 2
        // give used 4, and the free argument becomes 8 - 4 = 4.
        val mused = mtotal - (mfree + buffers + cached)

        FileSizeFormatter.createStorageStats(mtotal,mtotal - mused,mused)
    }
    val fifth =
        NoobGuideBean.withScanResult(guideList[4],
            "${mis.total.format1000}/${mis.use.format1000}")
    scanProgress.postValue(fifth)
    titleRes.postValue(R.string.kh)
    iconRes.postValue(R.drawable.nd)
    delay(refreshIntervalMillis)
    // The battery step shows a fixed resource string rather than a measured value.
    val bat = NoobGuideBean.withScanResult(guideList[5], context.resources.getString(R.string.mq))
    scanProgress.postValue(bat)
    // This is posted only after all six entries have been sent to scanProgress.
    scanResult.postValue(true)
}

/** The screen's width and height in pixels. */
fun screenSize(context: Context): IntArray {
    val metrics = context.resources.displayMetrics
    return intArrayOf(metrics.widthPixels, metrics.heightPixels)
}
