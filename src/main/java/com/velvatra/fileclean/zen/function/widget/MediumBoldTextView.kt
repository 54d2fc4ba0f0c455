package com.velvatra.fileclean.zen.function.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose text is drawn bold (a fake-bold stroke) while isBold is on. */
class MediumBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var isBold = false

    override fun onDraw(canvas: Canvas) {
        paint.isFakeBoldText = isBold
        super.onDraw(canvas)
    }
}
