/*
 * A no-argument callback that just finishes the held preview activity.
 */
package com.velvatra.fileclean.zen.function.files.ui

internal class DeleteFilesCallback(
    private val activity: ZFFileManagerPreviewActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
