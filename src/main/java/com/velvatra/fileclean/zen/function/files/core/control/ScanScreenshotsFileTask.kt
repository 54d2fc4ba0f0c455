/*
 * Finds the screenshots folder and hands it to provider.scanDirectory with a null second argument.
 * It first tries the folder under Pictures in the storage root; if that is absent, it falls back
 * to the same folder name under DCIM, which is scanned without an existence check.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import android.os.Build
import android.os.Environment
import kotlinx.reflect.full.EventFacade
import java.io.File
import tracking.FileEventTracker as DebugLogger

internal class ScanScreenshotsFileTask(private val provider: FileDataProvider): () -> Unit {
    override fun invoke() {
        val directoryName: String
        var stringBu: StringBuilder = StringBuilder().append(EventFacade.storageRoot(provider.app!!)).append('/').append(Environment.DIRECTORY_PICTURES).append(File.separator)
        // From Android Q the platform constant names the folder; earlier versions use the literal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            directoryName = Environment.DIRECTORY_SCREENSHOTS
        } else {
            directoryName = "Screenshots"
        }
        val directoryScreenshot = stringBu.append(directoryName).toString()
        val file = File(directoryScreenshot)
        if (file.exists()) {
            DebugLogger.log()
            provider.scanDirectory(file, null)
        } else {
            val root = EventFacade.storageRoot(provider.app!!)
            val directory = Environment.DIRECTORY_DCIM
            val directoryScreenshot: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Environment.DIRECTORY_SCREENSHOTS else "Screenshots"
            DebugLogger.log()
            provider.scanDirectory(File("$root/$directory${File.separator}$directoryScreenshot"), null)
        }
    }
}
