package com.velvatra.fileclean.zen.function.files.core.control

class RescanAndroidDirAction(private val provider: FileDataProvider) : c7v8BUf55QXWwBno.c1be4xt04OPwGrSUP {
    override fun invoke() {
        // Exceptions from the rescan are printed, never passed to the caller.
        try {
            val dataProvider = provider
            dataProvider.scanAndroidPath(dataProvider.scanCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
