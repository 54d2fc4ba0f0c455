/*
 * A background task that runs the provider's Android-folder scan with the provider's current
 * scanCount. Any Exception is printed, so it does not leave the task.
 */
package com.velvatra.fileclean.zen.function.files.core.control

class RescanAndroidDirAction(private val provider: FileDataProvider) : app.settings.BackgroundTask {
    override fun invoke() {
        try {
            val dataProvider = provider
            dataProvider.scanAndroidPath(dataProvider.scanCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
