/*
 * Callable that finishes the given activity, for use as a no-argument callback.
 */
package com.velvatra.fileclean.zen.function.files.ui

class DeleteFinishCallback(private val activity: ZFFileManagerActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
