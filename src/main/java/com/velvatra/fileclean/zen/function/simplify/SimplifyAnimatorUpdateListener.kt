/*
 * Forwards every animation frame to the activity's progress text, cutting the animated Float to an
 * Int, so 42.7 becomes 42. All three type branches do the same thing.
 */
package com.velvatra.fileclean.zen.function.simplify

import android.animation.ValueAnimator

class SimplifyAnimatorUpdateListener(
    private val activity: ZFCommSimplifyFunActivity,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                // animatedValue must be a Float, so the animator has to be built from float values
                // or this cast throws.
                activity.updateProgressText((animation.animatedValue as Float).toInt())
            }

            1 -> {
                activity.updateProgressText((animation.animatedValue as Float).toInt())
            }

            else -> {
                activity.updateProgressText((animation.animatedValue as Float).toInt())
            }
        }

    }
}
