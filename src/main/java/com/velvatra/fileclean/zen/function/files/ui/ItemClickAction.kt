/*
 * A no-argument callback that sends its file and list position to the listener's onEvent, and does
 * nothing when the listener is null.
 */
package com.velvatra.fileclean.zen.function.files.ui

import com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile

class ItemClickAction(
    private val listener: ValueListener?,
    private val file: DuplicateFile,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        listener?.onEvent(position, file)
    }
}
