package com.velvatra.fileclean.zen.function.files.core.control

import java.io.File
import tracking.FileEventTracker
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.reflect.full.EventFacade

/**
 * Scans the `Android` folder under the app's base path if it exists, then counts the task down.
 * Body of the coroutine launched by FileDataProvider.scanAndroidPath.
 */
suspend fun FileDataProvider.scanAndroidPathTask(count: AtomicInteger?) {
    val androidPath = File("${EventFacade.storageRoot(app!!)}/Android")
    FileEventTracker.EventTracker.logEvent()
    // A missing path, or one that is not a directory, skips the scan but still counts down below.
    if (androidPath.exists() && androidPath.isDirectory) {
        FileEventTracker.EventTracker.logEvent()
        scanDirectory(androidPath, count)
    }
    // A null counter is left alone. Otherwise it is decremented once, whether or not anything was
    // scanned.
    count?.let {
        FileEventTracker.EventTracker.logEvent(it.decrementAndGet())
    }
}
