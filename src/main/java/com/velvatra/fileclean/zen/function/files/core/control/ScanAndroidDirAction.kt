/*
 * Does the same work as RescanAndroidDirAction: it calls scanAndroidPath with the provider's
 * scanCount and prints any Exception instead of rethrowing it.
 */
package com.velvatra.fileclean.zen.function.files.core.control

class ScanAndroidDirAction(private val provider: FileDataProvider) : app.settings.BackgroundTask {
    override fun invoke() {
        try {
            val dataProvider = provider
            dataProvider.scanAndroidPath(dataProvider.scanCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
