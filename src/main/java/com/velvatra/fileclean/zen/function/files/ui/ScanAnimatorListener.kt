/*
 * Passes each animation frame's value to the scan activity's progress update. Both mode branches
 * do the same thing, and the animator must produce Int values or the cast throws.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.animation.ValueAnimator

class ScanAnimatorListener(private val activity: ZFFileScanActivity, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = when (mode) {
        0 -> activity.updateProgress(animation.animatedValue as Int)
        else -> activity.updateProgress(animation.animatedValue as Int)
    }
}
