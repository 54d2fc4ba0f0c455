package com.velvatra.fileclean.zen.function.files.core.control

import java.io.File
import tracking.FileEventTracker
import java.util.concurrent.atomic.AtomicInteger

/**
 * Scans one directory, then counts the task down.
 * Body of the coroutine launched by FileDataProvider.scanDirectory.
 */
suspend fun FileDataProvider.scanDirectoryTask(directory: File, count: AtomicInteger?) {
    scanDirectory(directory, count)
    // Decrements once after the scan returns. A null counter means no count is kept.
    count?.let {
        FileEventTracker.EventTracker.logEvent(it.decrementAndGet())
    }
}
