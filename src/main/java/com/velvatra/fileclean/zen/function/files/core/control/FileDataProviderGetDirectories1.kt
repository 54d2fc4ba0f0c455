/*
 * Rescans the directory list that the caller passes in, puts a configured temporary folder at the
 * front, and saves each item whose rebuilt data differs. It removes directories whose scan came
 * back empty, then scans any tracked paths that are not yet listed. Each background disk job it
 * queues first raises provider.activeScans. The method busy-waits until that counter reads zero,
 * and only then does it record scan markers, reload all data and launch the video, audio, image
 * and APK scans. The same scanBuffer, checkedDirectories and duplicateMediaMap go to every
 * scanFiles call, so whatever they gather carries across directories.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import Callbacks.OneArgFunction
import analytics.AnalyticsHolder
import androidx.browser.trusted.FY77DjfpqUBr7omKlLEswVukf8
import com.applovin.impl.baCBhPUbo37EKrdunUXC
import com.velvatra.fileclean.zen.function.files.core.extensions.buildFileItem
import com.velvatra.fileclean.zen.function.files.core.extensions.describeSize
import com.velvatra.fileclean.zen.function.files.core.extensions.getAppCache
import com.velvatra.fileclean.zen.function.files.core.extensions.getPreferences
import com.velvatra.fileclean.zen.function.files.core.extensions.saveFileItem
import com.velvatra.fileclean.zen.function.files.core.extensions.watchPath
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import com.velvatra.fileclean.zen.function.files.core.utils.AppExecutors
import com.simplemobiletools.commons.extensions.c1be4xt04OPwGrSUP
import entries.FileItem
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.L6VCs7YPbvNAJ8kv7
import kotlinx.coroutines.KgLVRuYJNDM8
import app.cytavik.prefs.AnalyticsEvent
import logging.ScanLogger
import session.AppSession

internal class FileDataProviderGetDirectories1(private val provider: FileDataProvider) : Lambda<Unit>(1), OneArgFunction<ArrayList<FileItem>, Unit> {

	override fun invoke(oldFileItems: ArrayList<FileItem>) {
		val app = provider.app!!
		var oldFileItems = oldFileItems
		val tempFolderPath = getPreferences(app).manager.getString("temp_folder_path", "")!!
		// A configured temporary folder is listed first
		if (tempFolderPath.isNotEmpty()) {
			val tmp = ArrayList<FileItem>()
			val tempItem = FileItem(
					tempFolderPath,
					"",
					AppSession.instance(tempFolderPath),
					0,
					0,
					0,
					0,
					when {
						// The first check that passes wins, so a path passing both checks gets 2;
						// all others get 1.
						c1be4xt04OPwGrSUP.OwwNsumgeJ(app, tempFolderPath) -> 2
						c1be4xt04OPwGrSUP.juSPd21mRdo(app, tempFolderPath) -> 3
						else -> 1
					},
					0,
					""
			)
			tmp.add(tempItem)
			// The temp item goes ahead of the old items, so it is scanned first and stays first in
			// the list.
			tmp.addAll(oldFileItems)
			oldFileItems = tmp
		}
		val activeScans = provider.activeScans
		val h = provider.fileHelper
		val saveFileItems = ArrayList<FileItem>()
		// Removals and additions below change only this new list, not the caller's list, but the
		// FileItem objects are shared, so field updates below reach the caller's items too.
		saveFileItems.addAll(oldFileItems)
		val duplicateMediaMap = HashMap<String, Medium>()
		val mediaArrayMap = getPreferences(app).keys
		val scanBuffer = ArrayList<String>()
		val deletedDuplicates = ArrayList<String>()
		val checkedDirectories = HashMap<String, Boolean>()
		val prefs = getPreferences(app)
		val tempPath = prefs.manager.getString("temp_folder_path", "")!!

		val finalOldFileItems = saveFileItems
		val paths = ArrayList<String>()
		val excluded = getPreferences(app).getExcludedPaths()

		try {
			for (item in finalOldFileItems) {
				try {
				val f = getPreferences(app)
				val nomediaStatusValue = f.getPathFlags(item.path)
				val c = getPreferences(app)
				val showHiddenValue = c.getMediaFlags(item.path)
				// Any one bit is enough, e.g. global flags 0 and path flags 0 with media flags
				// 0x80 still give true.
				val showHidden = getPreferences(app).getFlags() and 8 != 0 || nomediaStatusValue and 8 != 0 || showHiddenValue and 4 != 0 || showHiddenValue and 0x80 != 0
				val allowExport = getPreferences(app).getFlags() and 2 != 0 || nomediaStatusValue and 2 != 0 || showHiddenValue and 2 != 0 || showHiddenValue and 0x40 != 0
				val m = h!!.scanFiles(item.path, showHidden, allowExport, true, scanBuffer, checkedDirectories, duplicateMediaMap)
				val fileItem = if (m.isEmpty()) {

					// An empty scan keeps the old item and marks it for removal, except for the
					// temp folder, which stays listed even when empty.
					if (item.path != tempPath) {
						deletedDuplicates.add(item.path)
					}

					item
				} else {
					buildFileItem(app, item.path, m, excluded, "",mediaArrayMap,true,paths)
				}
				// A changed result is copied field by field onto the existing object and saved, so
				// the list keeps the same instances.
				if (FileItem.keyOf(item) != fileItem) {
					item.size = fileItem.size
					item.count = fileItem.count
					item.flags = fileItem.flags
					item.kind = fileItem.kind
					item.modified = fileItem.modified
					item.md5 = fileItem.md5
					item.parentPath = fileItem.parentPath
					item.sizeText = describeSize(app, m, item.path, item.count, item.md5)
					saveFileItem(app, item)
					val newFileItem = item
					val newFileItems = m
					if (newFileItem.path != "recycle_bin") {
						// The counter goes up before the job is queued; the wait loop further down
						// depends on this count.
						val step = activeScans.incrementAndGet()
						ScanLogger.logStep(step)
						// Double-checked locking makes sure only one AppExecutors instance is
						// created when threads race here.
						if (AppExecutors.instance == null) {
							synchronized(AppExecutors::class.java) {
								if (AppExecutors.instance == null) {
									AppExecutors.instance = AppExecutors()
								}
							}
						}
						AppExecutors.instance?.diskIO?.execute(FY77DjfpqUBr7omKlLEswVukf8(14, provider, newFileItems))
					}
					// The recycle_bin entry gets neither a background job nor a path watch.
					if (newFileItem.path != "recycle_bin") {
						watchPath(app, newFileItem.path, FileDataProviderGotDirectories3(provider, newFileItems))
					}
				}
				} catch (e: Exception) {
					// Only this item is skipped; the loop goes on with the next one.
					e.printStackTrace()
				}
			}
			// A failure on one item is logged and that item is kept as it was. The tracked-path
			// scan below still runs.
			if (deletedDuplicates.isNotEmpty()) {
				val filesToRelease = ArrayList<FileItem>()
				for (item in finalOldFileItems) {
					if (deletedDuplicates.contains(item.path)) {
						filesToRelease.add(item)
					}
				}
				for (release in filesToRelease) {
					// The cache entry of each removed path is dropped along with its list entry.
					getAppCache(app).remove(release.path)
				}
				finalOldFileItems.removeAll(filesToRelease)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		// Tracked paths that are not listed yet are scanned as new directories
		val fileItemPaths = h!!.getTrackedPaths()
		for (item in finalOldFileItems) {
			// After this loop only tracked paths that have no item yet remain.
			fileItemPaths.remove(item.path)
		}
		for (i in fileItemPaths) {
			val dir = i!!
			// New directories are scanned with both flags forced on, and below they are built with
			// an empty exclusion list.
			val mediaFiles = h.scanFiles(dir, true, true, true, scanBuffer, checkedDirectories, duplicateMediaMap)
			mediaFiles.toString()
			ScanLogger.logStep()
			// Tracked paths with no media are not added to the list.
			if (mediaFiles.isNotEmpty()) {
				val dirItem = buildFileItem(app, dir, mediaFiles, ArrayList(), "",mediaArrayMap,true,paths)
				finalOldFileItems.add(dirItem)
				val startTime = activeScans.incrementAndGet()
				ScanLogger.logStep(startTime)
				if (AppExecutors.instance == null) {
					synchronized(AppExecutors::class.java) {
						if (AppExecutors.instance == null) {
							AppExecutors.instance = AppExecutors()
						}
					}
				}
				val executor = AppExecutors.instance?.diskIO
				executor!!.execute(baCBhPUbo37EKrdunUXC(provider, dirItem, dir, mediaFiles, 9))
			}
		}

		// Wait until all background scans are done
		while (activeScans.get() != 0) {
			// This polls every 100 ms on the calling thread with no timeout, so it returns only
			// once activeScans reads zero.
			Thread.sleep(100L)
		}

		val elapse = (System.currentTimeMillis() - provider.lastReloadTime) / 1000L

		ScanLogger.logStep()
		val configStore = AnalyticsHolder.configStore
		val event = AnalyticsEvent(configStore)

		// Both markers are written under fixed keys and saved together by the single commit.
		event.putLong(provider.lastDuplicateScanTime,"last_media_id")
		event.putLong(provider.lastPhotoScanTime,"last_media_date_id")
		event.commit()

		// The reload runs only after the wait, and each media scan is launched only after it.
		provider.reloadAllData()
		ScanLogger.logStep()
		provider.apply {
			L6VCs7YPbvNAJ8kv7.hgZSWNOx0wBIvAsKIG(
					KgLVRuYJNDM8.ZtRg8uFMeAv4b, scope, null,
					FileDataProviderScanVideoFiles1(provider, null), 2
			)
		}
		ScanLogger.logStep()
		provider.apply {
			L6VCs7YPbvNAJ8kv7.hgZSWNOx0wBIvAsKIG(
					KgLVRuYJNDM8.ZtRg8uFMeAv4b, scope, null,
					FileDataProviderScanAudioFiles1(provider, null), 2
			)
		}
		ScanLogger.logStep()
		provider.apply {
			L6VCs7YPbvNAJ8kv7.hgZSWNOx0wBIvAsKIG(
					KgLVRuYJNDM8.ZtRg8uFMeAv4b, scope, null,
					FileDataProviderScanImageFiles1(provider, null), 2
			)
		}
		val apkScanner = provider.apkFileScanner.value
		// The APK scan starts last, with ApkScanner(provider) as its callback.
		apkScanner.startApkScan(provider.app, ApkScanner(provider))
	}
}
