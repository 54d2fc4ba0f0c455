package com.velvatra.fileclean.zen.function.files.ui

import com.velvatra.fileclean.zen.function.base.FunctionType

/** Reloads the file list of the page's type from the provider. */
object ZFFileManagerActivityDeleteFiles1 {
    fun dispatchByFunctionType(activity: ZFFileManagerActivity) {
        val provider = activity.fileDataProvider
        when (activity.functionType) {
            FunctionType.FILE_MANAGER_VIDEO -> provider.loadVideoFile()
            FunctionType.FILE_MANAGER_IMAGE -> provider.loadPhotoFile()
            FunctionType.FILE_MANAGER_SCREENSHOTS -> provider.loadScreenshotFile()
            FunctionType.FILE_MANAGER_AUDIO -> provider.loadAudioFile()
            FunctionType.FILE_MANAGER_DOC -> provider.loadDocFile()
            FunctionType.FILE_MANAGER_LARGE -> provider.loadLargeFile()
            FunctionType.FILE_MANAGER_DOWNLOADED -> provider.loadDownloadedFile()
            FunctionType.FILE_MANAGER_APK -> provider.loadApkFile()
            FunctionType.COMPRESS_FILE -> provider.loadCompressFile()
            else -> {}
        }
    }
}
