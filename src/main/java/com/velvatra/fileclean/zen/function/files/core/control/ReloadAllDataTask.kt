/*
 * Refreshes every media list the owner exposes in one pass. Each list comes from fileHelper or
 * mediaDao by a type code and is posted to the matching LiveData of the owner. Two of the lists
 * first get missing modification times filled in and are then sorted. Duplicate candidates are
 * grouped again by the key AppHelpers.md5 returns for each file, and single-file groups are
 * dropped. The size reports run last, on the same list objects that were posted.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import com.velvatra.fileclean.zen.function.files.core.helpers.MediaComparator
import com.bumptech.glide.AppHelpers
import com.velvatra.fileclean.zen.function.files.core.extensions.mediaDao
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import java.io.File

/**
 * Recomputes and posts all media lists and duplicate groups, then reports their sizes.
 * Body of FileDataProvider.reloadAllData().
 */
class ReloadAllDataTask(private val owner: FileDataProvider) : Function0<Unit> {

    override fun invoke() {
        owner.audioFiles.postValue(owner.fileHelper.getMediaByType(8))
        val medias = owner.fileHelper.getMediaByType(2)
        owner.videoFiles.postValue(medias)
        val downloads = owner.fileHelper.getMediaByType(1)
        owner.photoFiles.postValue(downloads)
        owner.downloadedFiles.postValue(owner.app.mediaDao.queryDownloadFiles())
        owner.screenshotFiles.postValue(owner.fileHelper.getScreenshots())

        // Records with no stored time (zero or negative) take the file's lastModified before the
        // sort, so the comparator sees real times; a missing file gives 0 and keeps that value.
        val lastChanged = owner.fileHelper.getMediaByType(0x10)
        lastChanged.forEach { medium ->
            if (medium.modified <= 0) {
                try {
                    medium.modified = java.io.File(medium.path).lastModified()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        lastChanged.sortWith(MediaComparator(0x402))
        owner.documentFiles.postValue(lastChanged)

        val documents = owner.fileHelper.getMediaByType(0x200)
        documents.forEach { medium ->
            if (medium.modified <= 0) {
                try {
                    medium.modified = java.io.File(medium.path).lastModified()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        documents.sortWith(MediaComparator(0x402))
        owner.compressedFiles.postValue(documents)

        owner.largeFiles.postValue(owner.app.mediaDao.queryBigFiles())
        owner.apkFiles.postValue(owner.fileHelper.getMediaByType(0x100))

        // Every candidate is hashed again here, and LinkedHashMap keeps each group in the order
        // its first file was seen.
        val duplicates = owner.fileHelper.getDuplicateMd5Medias()
        val dupGroups = LinkedHashMap<String, ArrayList<Medium>>()

        // Group files by the key computed from each file
        for (medium in duplicates) {
            val hash = AppHelpers.md5(File(medium.path))
            if (dupGroups.containsKey(hash)) {
                dupGroups[hash]!!.add(medium)
            } else {
                val list = ArrayList<Medium>()
                list.add(medium)
                dupGroups[hash] = list
            }
        }

        // Only groups with more than one file are duplicates
        val filtered = LinkedHashMap<String, ArrayList<Medium>>()
        // Example: for A, B and C, where A and C return the same key, the groups are {A, C} and
        // {B}, and only {A, C} is kept.
        for ((key, list) in dupGroups) {
            if (list.size > 1) {
                filtered[key] = list
            }
        }

        val duplicateFilesList = owner.buildDuplicateFiles(filtered)
        owner.fileListLiveData.postValue(duplicateFilesList)
        owner.reportDuplicateSize(duplicateFilesList)
        // These four reported lists are the same instances posted above to photoFiles, videoFiles,
        // documentFiles and compressedFiles.
        owner.reportMediaSize(downloads)
        owner.reportMediaSize(medias)
        owner.reportMediaSize(lastChanged)
        owner.reportMediaSize(documents)
    }
}
