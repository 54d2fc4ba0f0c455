/*
 * Fetches small photos through the file helper and posts them to the provider's audioFiles
 * LiveData, with no count, size or scan step.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import com.velvatra.fileclean.zen.function.files.core.extensions.fileHelper

internal class LoadSmallPhotosFileTask(
    private val provider: FileDataProvider,
) : Function0<Unit> {

    override fun invoke() {
        execute()
    }

    private fun execute() {
        val app = provider.app!!
        val files = app.fileHelper.getSmallPhotos()
        provider.audioFiles.postValue(files)
    }
}
