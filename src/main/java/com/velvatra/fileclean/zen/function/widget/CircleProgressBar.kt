/*
 * Draws a circular progress ring. A full circle in the secondary paint forms the track, and an arc
 * in the primary paint sweeps clockwise from the top for the stored fraction. Progress is kept as
 * a fraction of max. Colours and stroke width come from XML or from setters, and each setter
 * invalidates to redraw.
 */
package com.velvatra.fileclean.zen.function.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.AppHelpers
import com.velvatra.fileclean.zen.AttrIds
import kotlin.math.max
import kotlin.math.min

class CircleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * This is the clamped 0..1 fraction of max, not the raw value passed to setProgress.
     */
    private var progress = 0f

    private val progressPrimPaint = Paint()
    private var progressSecondPaint: Paint = Paint()

    /**
     * The value at which the ring is full, set only from XML attribute index 1 with a default of
     * 100.
     */
    var max = 100f
        private set

    init {
        val typedArray = context.obtainStyledAttributes(attrs, AttrIds.customAttrs)
        var tProgress = 0f
        var strokeWidth = AppHelpers.dpToPx(12, context).toFloat()
        var secondColor = Color.parseColor("#FFE6E4E4")
        var primColor = Color.parseColor("#FF133EFF")
        if (attrs != null) {
            tProgress = typedArray.getFloat(3, 0f)
            strokeWidth = typedArray.getDimension(4, AppHelpers.dpToPx(12, context).toFloat())
            secondColor = typedArray.getColor(0, secondColor)
            primColor = typedArray.getColor(2, primColor)
            // max is read here, before setProgress runs below, so the initial progress is divided
            // by the XML max rather than the default.
            max = typedArray.getFloat(1, 100f)
        }
        progressPrimPaint.run {
            color = primColor
            setStrokeWidth(strokeWidth)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            setAntiAlias(true)
        }
        // The copy keeps the primary paint's stroke width, style and anti-aliasing, so both paints
        // differ only in colour.
        progressSecondPaint = Paint(progressPrimPaint).apply {
            color = secondColor
            strokeCap = Paint.Cap.ROUND
        }

        // An initial progress of 0 or less skips setProgress, which leaves the fraction at 0.
        if (tProgress > 0) {
            this.setProgress(tProgress)
        }
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Both centre coordinates use width / 2, so the ring is centred only in a square view. The
        // radius is half the width minus half the stroke, which keeps the stroke inside the
        // bounds. For example, width 200 and stroke 24 give radius 88.
        val xy = width / 2F

        var stroke = progressPrimPaint.strokeWidth / 2F

        stroke = xy - stroke

        canvas.drawCircle(xy, xy, stroke, progressSecondPaint)
        // A fraction of 0.25 gives 90 degrees, drawn from -90 (the top) clockwise to the
        // right-hand side.
        val sweepAngle = 360 * progress
        canvas.drawArc(xy - stroke, xy - stroke, xy + stroke, xy + stroke, -90f, sweepAngle, false, progressPrimPaint)
    }

    fun setProgress(progress: Float) {
        // With max 100, an input of 150 clamps to 1 and an input of -5 clamps to 0.
        this.progress = max(0F, min(progress / max, 1f))
        invalidate()
    }

    fun setProgress(progress: Int) {
        // An Int divided by the Float max yields a Float, so 30 with max 100 gives 0.3 rather than
        // integer 0.
        this.progress = max(0F, min(progress / max, 1f))
        invalidate()
    }

    fun setProgressStrokeWidth(progressStrokeWidth: Float) {
        this.progressPrimPaint.setStrokeWidth(progressStrokeWidth)
        this.progressSecondPaint.setStrokeWidth(progressStrokeWidth)
        invalidate()
    }

    fun setProgressPrimColor(progressPrimColor: Int) {
        this.progressPrimPaint.color = progressPrimColor
        invalidate()
    }

    fun setProgressSecondColor(progressSecondColor: Int) {
        this.progressSecondPaint.setColor(progressSecondColor)
        invalidate()
    }
}
