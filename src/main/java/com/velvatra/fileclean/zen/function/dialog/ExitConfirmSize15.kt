package com.velvatra.fileclean.zen.function.dialog

import android.content.Context

internal class ExitConfirmSize15(
    private val owner: ExitConfirmTextView,
    private val context: Context
): Function0<Int> {
    /**
     * No Int is ever returned; invoke always throws NullPointerException.
     */
    override fun invoke(): Int {
        // The size is not available through this block.
        throw NullPointerException()
    }
}
