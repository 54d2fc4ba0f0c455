/*
 * A no-argument callback that passes its file to the listener's onResult, and does nothing when
 * the listener is null.
 */
package com.velvatra.fileclean.zen.function.files.ui

import com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile

class ItemResultAction(
    private val listener: ValueListener?,
    private val file: DuplicateFile
) : () -> Unit {
    override fun invoke() {
        listener?.onResult(file)
    }
}
