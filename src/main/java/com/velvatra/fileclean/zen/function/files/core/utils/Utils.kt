/*
 * Collects the names of installed packages, then queries MediaStore for indexed paths ending in
 * .apk and parses each archive with getPackageArchiveInfo. APKs that parse are turned into ApkInfo
 * entries carrying icon, label, version, size, modification time and an installed flag.
 * ApkLoadEvents.onApkFilesLoaded fires once the list is built.
 */
package com.velvatra.fileclean.zen.function.files.core.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.MediaStore
import apkinfo.ApkInfo
import app.media.ThumbnailFetcher
import fileeventtracker.ApkLoadEvents
import java.io.File

/**
 * Returns the APK files indexed by MediaStore, newest first, marking which ones share a package name
 * with an installed app.
 */
suspend fun loadApkFiles(pm: PackageManager): List<ApkInfo> {

        val result: MutableList<ApkInfo> = ArrayList<ApkInfo>()
        val apps = pm.getInstalledPackages(0)
        val installPackage = ArrayList<String?>()
        for (app in apps) {
            val packName = app.packageName
            installPackage.add(packName)
        }
        val contentUri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA,MediaStore.Files.FileColumns.TITLE,MediaStore.Files.FileColumns.MIME_TYPE
        )
        val selection = MediaStore.Files.FileColumns.DATA.toString() + " LIKE '%.apk'"
        val selectionArgs: Array<String>? = null
        val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED
        val cursor: Cursor? = ThumbnailFetcher.app.getContentResolver().query(contentUri, projection, selection, selectionArgs, sortOrder
        )
        val apkList: MutableList<String> = ArrayList<String>()
        if (cursor != null) {
            // The sort order is ascending by DATE_MODIFIED, so reading from the last row backwards
            // gives newest first: times 100, 200, 300 yield paths in the order 300, 200, 100.
            if (cursor.moveToLast()) {
                do {
                    val data = cursor.getString(0)
                    val ojyig = cursor.getString(1)
                    val ff = cursor.getString(2)


                    apkList.add(data)
                } while (cursor.moveToPrevious())
            }
            cursor.close()
        }
        val count = apkList.size
        for (j in 0 until  count) {
            val pt: String = apkList.get(j)
            val apkFile = File(pt)
            var pkgfo: PackageInfo? = null
            // An archive that throws or fails to parse leaves pkgfo null and is skipped.
            try {
                pkgfo = pm.getPackageArchiveInfo(pt, PackageManager.GET_ACTIVITIES)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (pkgfo != null) {
                val appInfo = pkgfo.applicationInfo
                // Pointing both source dirs at the archive lets loadIcon and loadLabel read
                // resources from the APK file itself.
                appInfo.sourceDir = pt
                appInfo.publicSourceDir = pt
                // Initialises the shared scan thread pool
                ScanThreadPool.dispatcher
                    // Only APKs that also parse through the app context's package manager are listed
                    val pkgfo2: PackageInfo? = ThumbnailFetcher.app.getPackageManager().getPackageArchiveInfo(pt, PackageManager.GET_ACTIVITIES)
                    var appinfo: ApplicationInfo? = null
                    if (pkgfo2 != null) {
                        appinfo = pkgfo2.applicationInfo
                        appinfo.sourceDir = pt
                        appinfo.publicSourceDir = pt
                    }
                    if (appinfo != null) {
                        // Icon, label and version come from the first parse; the second parse only
                        // decides whether the APK is listed.
                        val icon = appInfo.loadIcon(pm)
                        val name: String = appInfo.loadLabel(pm).toString()
                        val code: Int = pkgfo.versionCode
                        val version: String? = pkgfo.versionName
                        val size: Long = apkFile.length()
                        val lastModifyTime: Long = apkFile.lastModified()
                        val pkgName: String? = pkgfo.packageName
                        // True when any installed package has the same name, whatever its version.
                        val pkgFlags: Boolean = installPackage.contains(pkgfo.packageName)
                        val apkFileInfo: ApkInfo = ApkInfo(icon, pt, name, code, version ?: "", size, lastModifyTime, pkgName!!, pkgFlags)
                        result.add(apkFileInfo)
                    }
            }
        }
        val fileCount = result.size
        // Fires after the whole list is built, even when it is empty.
        ApkLoadEvents.onApkFilesLoaded()
        return result

}
