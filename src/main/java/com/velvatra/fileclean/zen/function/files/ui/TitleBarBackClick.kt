package com.velvatra.fileclean.zen.function.files.ui

/**
 * Forwards each call to the wrapped back callback and adds nothing of its own.
 */
internal class TitleBarBackClick(
    private val onBackClickListener: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBackClickListener()
    }
}
