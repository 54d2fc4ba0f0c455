/*
 * Collects WhatsApp media and cache files from fixed storage roots and turns them into ScannedFile
 * records. Each public scan hands its roots to a recursive walker that reports every visited
 * entry, folders included, through a shared LiveData on the main dispatcher. Roots that are
 * missing, are plain files or list nothing are skipped, and only regular files reach the results.
 */
package com.velvatra.fileclean.zen.function.clean.whatsapp.manager

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.cleaner.whatsapp.ScannedFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.velvatra.fileclean.zen.function.clean.whatsapp.manager.WhatsAppPaths.cachePath
import com.velvatra.fileclean.zen.function.clean.whatsapp.manager.WhatsAppPaths.folderNames
import com.velvatra.fileclean.zen.function.clean.whatsapp.manager.WhatsAppPaths.legacyMediaPath
import com.velvatra.fileclean.zen.function.clean.whatsapp.manager.WhatsAppPaths.mediaPath
import java.io.File

class WhatsAppManagerFileRepo {

    /**
     * Depth-first walk that returns null for a missing root, a file or an empty listing; otherwise
     * it returns the regular files at every depth, which is an empty list when only empty
     * subfolders exist.
     */
    suspend fun getAllFile(data:MutableLiveData<File>,directory: File?): List<File>? {
        if (directory == null || !directory.exists() || directory.isFile) return null
        val files: Array<File>? = directory.listFiles()
        if (files.isNullOrEmpty()) return null
        val fileList: MutableList<File> = ArrayList()

        for (file in files) {

            // Report the file currently being scanned on the main thread
            withContext(Dispatchers.Main){
                // Posted before descending, so a folder is reported ahead of its contents; setting
                // a LiveData value requires the main thread.
                data.value = file
            }

            if (file.isFile) fileList.add(file) else {
                val tempFiles: List<File>? = getAllFile(data,file)
                if (!tempFiles.isNullOrEmpty()) fileList.addAll(tempFiles)
            }
        }
        return fileList
    }

    suspend fun getAllWhatsAppFiles(data:MutableLiveData<File>): List<ScannedFile> {
        val result = mutableListOf<ScannedFile>()

        // 1. Cập nhật đường dẫn cơ bản
        val listpath = mutableListOf<String>()

        // Each prefix rewrites every occurrence of "WhatsApp" in the legacy path, so a prefix P
        // yields the same path with PWhatsApp in its place.
        folderNames.forEach { preFix ->
            val path = (legacyMediaPath + "")
                .let { it.replace("WhatsApp", preFix + "WhatsApp") }

            listpath.add(path)
        }

        val listFeature = listpath.toMutableList()

        // The current media root is scanned after all legacy variants, and results keep this root
        // order.
        listFeature.add(("${mediaPath}${File.separator}"))
        for (feature in listFeature) {
            getAllFile(data, File(feature))?.let { files ->

                val mappedFiles = files.map { file ->
                    ScannedFile(
                        name = file.name,
                        size = file.length(),
                        uri = Uri.fromFile(file),
                        path = file.absolutePath,
                        extension = file.extension
                    )
                }
                result.addAll(mappedFiles)
            }


        }


        return result
    }

    suspend fun getAllWhatsAppCache(data:MutableLiveData<File>): List<ScannedFile> {
        val result = mutableListOf<ScannedFile>()

        // Only cachePath is walked; a missing or empty cache folder gives an empty list rather
        // than null.
        getAllFile(data, File(cachePath))?.let { files ->

            val mappedFiles = files.map { file ->
                ScannedFile(
                    name = file.name,
                    size = file.length(),
                    uri = Uri.fromFile(file),
                    path = file.absolutePath,
                    extension = file.extension
                )
            }
            result.addAll(mappedFiles)
        }



        return result
    }


}
