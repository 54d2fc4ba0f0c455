/*
 * Switches a text view's background with its enabled state. When enabled it uses the XML
 * background, or R.drawable.ha if none was given. When disabled it uses R.drawable.hx and cancels
 * the optional LottieDrawable. That drawable is painted over the text in onDraw, sized to the view
 * in onSizeChanged and cancelled on detach.
 */
package com.velvatra.fileclean.zen.function.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieDrawable
import com.velvatra.fileclean.zen.AttrIds
import com.velvatra.fileclean.zen.R

class AnimConfirmTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(
    context, attrs
) {

    private var animDrawable: LottieDrawable? = null

    /**
     * Holds the enabled-state background resource, where -1 means none was supplied and
     * updateEnableStatus falls back to R.drawable.ha.
     */
    var currentBackground = -1

    init {
        val a = context.obtainStyledAttributes(attrs, AttrIds.androidAttrs)
        // Index 0 is the initial enabled state, defaulting to true, and index 1 is the background
        // resource. Without attrs nothing is applied until setEnabled runs.
        if (attrs != null) {
            val status = a.getBoolean(0, true)
            currentBackground = a.getResourceId(1, -1)
            updateEnableStatus(status)
        }
        a.recycle()
    }

    fun playAnimation() {
        post {
        }
    }

    /**
     * Every enable change goes through updateEnableStatus, so the background always matches the
     * state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateEnableStatus(enabled)
    }

    fun updateEnableStatus(status: Boolean) {
        System.out.println("updateEnableStatus $status")
        if (status) {
            playAnimation()

            if (currentBackground == -1) {
                setBackgroundResource(R.drawable.ha)
            } else {
                setBackgroundResource(currentBackground)
            }

        } else {
            stopAnimation()
            setBackgroundResource(R.drawable.hx)
        }
    }

    /**
     * Dropping the reference after cancelling makes onDraw skip the drawable. postInvalidate
     * schedules that redraw and may be called off the UI thread.
     */
    fun stopAnimation() {
        animDrawable?.cancelAnimation()
        animDrawable = null
        postInvalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animDrawable?.cancelAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        animDrawable?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val itemHeight = h * 48 / 76
        animDrawable?.setBounds(
            0, 0, w,
            h
        )
    }
}
