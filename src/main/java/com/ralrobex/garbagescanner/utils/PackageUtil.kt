/*
 * Holds stateless helpers for scanning: probing packages, reading paths and sizes from scan
 * results, splitting work lists, loading APK icons and copying streams to disk. The only shared
 * state is a lazily built five-thread pool, which is wrapped as a coroutine dispatcher and reused
 * by every getScannerDispatcher call.
 */
package com.ralrobex.garbagescanner.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import scan.result.info.AdGarbageInfo
import scan.result.info.ApkFileInfo
import scan.result.info.ApkInfo
import scan.result.info.NormalGarbageInfo
import scan.result.info.UnloadResidueInfo
import scanmodel.BaseScanInfo
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object PackageUtil {

fun getScannerDispatcher(): ExecutorCoroutineDispatcher {
    return scannerThreadFactory.value
}

fun isPackageInstalled(context: Context, packageName: String?): Boolean {
    val packageManager = context.packageManager ?: return false
    return try {
        // Fetching the package info with no flags only tests whether the package exists;
        // NameNotFoundException is the sole signal that it is not installed.
        packageManager.getPackageInfo(packageName!!, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

// 获取扫描项对应的文件路径，未知类型返回 null
fun getPath(info: BaseScanInfo): String? {
    return when (info) {
        is AdGarbageInfo -> {
            // Ad garbage can have several paths and only the first is used; an empty list gives an
            // empty string, so null still means an unknown type.
            if (info.filePaths.isEmpty()) "" else info.filePaths.first()
        }
        is ApkFileInfo -> info.filePath
        is ApkInfo -> info.filePath
        is NormalGarbageInfo -> info.filePath
        is UnloadResidueInfo -> info.filePath
        else -> null
    }
}

fun distinctPaths(data: java.util.ArrayList<out ApkInfo>): Array<String> {
    val pathList = ArrayList<String>()
    data.forEach {
        // Keeps the order of first occurrence; contains scans the list, so the cost grows
        // quadratically with size.
        if (pathList.contains(it.filePath)) return@forEach
        pathList.add(it.filePath)
    }
    return pathList.toTypedArray()
}

// 将列表拆分为 100 份，余数依次分摊到前面的分片；不足 100 个时整体作为一份
fun <T> splitIntoChunks(source: List<T>): java.util.ArrayList<List<T>> {
    val chunkCount = 100
    val result = java.util.ArrayList<List<T>>()
    // Lists shorter than 100 stay whole as a single chunk, and an empty list gives one empty
    // chunk.
    if(chunkCount > source.size){
        result.add(source)
        return result
    }
    // For 250 items, quotient is 2 and remainder is 50, so the first 50 chunks hold 3 items and
    // the last 50 hold 2. remainderSum shifts each later start past the extra items already handed
    // out.
    var remainder = source.size % chunkCount
    val quotient = source.size / chunkCount
    var remainderSum = 0
    for(i in 0 until chunkCount){
        val sub = if(remainder > 0) {
            remainder--
            source.subList(i * quotient + remainderSum, (i + 1) * quotient + remainderSum + 1).also {
                remainderSum += 1
            }
        } else {
            source.subList(i * quotient + remainderSum, (i + 1) * quotient + remainderSum)
        }
        result.add(sub)
    }
    return result
}

fun getApkIcon(context: Context, apkPath: String): Drawable? {
    val packageManager: PackageManager = context.packageManager
    val packageInfo: PackageInfo? = packageManager.getPackageArchiveInfo(
            apkPath, PackageManager.GET_ACTIVITIES
    )
    var dr: Drawable? = null
    if(packageInfo != null) {
        // Archive info has no installed source, so pointing both source dirs at the APK lets
        // loadIcon read from the file itself; an out-of-memory error leaves the result null.
        val appInfo: ApplicationInfo = packageInfo.applicationInfo!!
        appInfo.sourceDir = apkPath
        appInfo.publicSourceDir = apkPath
        try {
            dr = appInfo.loadIcon(packageManager)
        } catch (e: OutOfMemoryError) {}
    }
    return dr
}

fun writeStreamToFile(file: File, stream: InputStream): Boolean {
    var flag = false
    try {
        if(file.exists()) {
            file.delete()
        }
        val stream1 = FileOutputStream(file)
        try {
            val buffer = ByteArray(4096)
            var count: Int
            while(true) {
                count = stream.read(buffer)
                if (count < 0) break
                stream1.write(
                        buffer,
                        0,
                        count
                )
            }
        } finally {
            // Flush and fd sync push the data to storage before close. A failed sync is ignored,
            // but any read or write exception leaves flag false.
            stream1.flush()
            try {
                stream1.fd.sync()
            } catch (e: Exception) {}
            stream1.close()
        }
        flag = true
    } catch (e: Exception) {}
    return flag
}

fun getTotalSize(list: List<BaseScanInfo>): Long {
    var total = 0L
    for (item in list) {
        total += item.size
    }
    return total
}

/**
 * The pool is built once, on first access, and its five threads cap how many scanner tasks run at
 * the same time.
 */
val scannerThreadFactory = lazy {
    val executorService = Executors.newFixedThreadPool(5)
    executorService.asCoroutineDispatcher()
}
}
