package com.velvatra.fileclean.zen.function.files.core.control

class ScanAndroidDirAction(private val provider: FileDataProvider) : c7v8BUf55QXWwBno.c1be4xt04OPwGrSUP {
    override fun invoke() {
        // Scan failures are only printed; the exception never reaches the caller.
        try {
            val dataProvider = provider
            dataProvider.scanAndroidPath(dataProvider.scanCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
