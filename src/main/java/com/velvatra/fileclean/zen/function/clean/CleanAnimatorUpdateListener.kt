package com.velvatra.fileclean.zen.function.clean

import android.animation.ValueAnimator

/**
 * Animator update listener whose callback ignores every frame, so attaching it has no visible
 * effect.
 */
class CleanAnimatorUpdateListener : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
    }
}
