/*
 * Implements a Canvas function for ExitConfirmTextView. It reads the canvas size and then always
 * throws NullPointerException.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.graphics.Canvas

internal class ExitConfirmCanvasDrawBlock(
    private val owner: ExitConfirmTextView
): Function1<Canvas, Unit> {
    override fun invoke(canvas: Canvas) {
        val width = canvas.getWidth()
        val height = canvas.getHeight()
        // Drawing is not available through this block.
        throw NullPointerException()
    }
}
