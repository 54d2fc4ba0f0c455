/*
 * Wraps finishing the held activity in a callback, closing it when invoked.
 */
package com.velvatra.fileclean.zen.function.files.ui

internal class FinishActivityAction(
    private val activity: ZFFileManagerDuplicateFileActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
