/*
 * Handles the entries reported for a watched path: it keeps entries that are a Medium, have a path
 * and are not already in curMedia. It then inserts them through the media DAO's adapter inside one
 * database transaction.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import Callbacks.OneArgFunction
import com.velvatra.fileclean.zen.function.files.core.extensions.getMediaDao
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import entries.AppUsageData
import kotlin.jvm.internal.Lambda

internal class FileDataProviderGotDirectories3(private val provider: FileDataProvider, private val curMedia: ArrayList<Medium>): Lambda<Unit>(1), OneArgFunction<ArrayList<AppUsageData>, Unit> {
	override fun invoke(it: ArrayList<AppUsageData>) {
		val newMediums = ArrayList<Medium>()
		for (file in it) {
			if (!curMedia.contains(file)) {
				val medium = file as? Medium
				if (medium != null) {
					if (medium.path != null) {
						newMediums.add(medium)
					}
				}
			}
		}
		val app = provider.app!!
		val mediaDao = getMediaDao(app)
		val mediums = newMediums.toTypedArray()
		val database = mediaDao.database
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			mediaDao.mediumAdapter.handleMultiple(mediums)
			database.setTransactionSuccessful()
		} finally {
			// endTransaction runs in finally; if handleMultiple throws, the transaction was never
			// marked successful, so none of the inserts are kept.
			database.endTransaction()
		}
	}
}
