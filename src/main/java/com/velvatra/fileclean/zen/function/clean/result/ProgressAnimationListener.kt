/*
 * On each animator frame, copies the animated value into the activity's progressState. Both mode
 * branches write the same value, and the animator must produce Floats or the cast throws.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.animation.ValueAnimator

class ProgressAnimationListener(
    private val activity: ZFCleanResultActivity,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> activity.progressState.floatValue = animation.animatedValue as Float
            else -> activity.progressState.floatValue = animation.animatedValue as Float
        }
    }
}
