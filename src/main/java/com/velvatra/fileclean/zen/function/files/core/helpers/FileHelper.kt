package com.velvatra.fileclean.zen.function.files.core.helpers

import android.content.Context
import com.velvatra.fileclean.zen.function.files.core.extensions.mediaDao
import com.velvatra.fileclean.zen.function.files.core.models.Medium

/** Reads the media index by kind for the provider's load tasks. */
class FileHelper(private val context: Context) {
    fun getMediaByType(type: Int): ArrayList<Medium> = context.mediaDao.queryFilesByType(type)

    fun getScreenshots(): ArrayList<Medium> = context.mediaDao.queryScreenshots()

    /** Files that share their size with another file: the only ones whose MD5 can match. */
    fun getDuplicateMd5Medias(): ArrayList<Medium> = context.mediaDao.querySameSizeFiles()
}
