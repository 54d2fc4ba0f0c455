package com.ralrobex.garbagescanner.scanner

import java.io.File
import java.io.FileFilter
import java.util.Locale

/**
 * The scanners' file search: walks every folder of [paths] and reports each file in it, or only
 * those whose extension is one of [extensions] when set, to the callback. It runs on the calling
 * thread and ends with onFinish.
 */
class DeleteTask {
    var paths: Array<String> = emptyArray()
    var extensions: Array<String>? = null
    var filter: FileFilter? = null

    /** The size of the files found by the last search. */
    var selectFileTotalSize: Long? = null

    fun execute(callback: ScanCallback) {
        callback.onStart()
        var total = 0L
        var id = 0L
        val pending = ArrayDeque(paths.map { File(it) })
        while (pending.isNotEmpty()) {
            val file = pending.removeFirst()
            if (file.isDirectory) {
                file.listFiles(filter)?.let { pending.addAll(it) }
            } else if (file.isFile && matches(file)) {
                total += file.length()
                callback.onFind(id++, file.absolutePath, file.length(), file.lastModified())
            }
        }
        selectFileTotalSize = total
        callback.onFinish(true)
    }

    private fun matches(file: File): Boolean {
        val wanted = extensions ?: return true
        return file.extension.lowercase(Locale.ROOT) in wanted
    }
}
