/*
 * Scans the Download folder under the storage root from EventFacade.storageRoot, calling
 * provider.scanDirectory with a null second argument only when that folder exists.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import kotlinx.reflect.full.EventFacade
import java.io.File
import tracking.FileEventTracker as DebugLogger

internal class ScanDownloadFileTask(private val provider: FileDataProvider): () -> Unit {
    override fun invoke() {
        var stringBu: StringBuilder = StringBuilder()
        // Throws NullPointerException when provider.app is null.
        val storagePath = stringBu.append(EventFacade.storageRoot(provider.app!!))?.append("/Download")?.toString()
        val file = File(storagePath)
        if (file.exists()) {
            DebugLogger.log()
            provider.scanDirectory(file, null)
        }
    }
}
