/*
 * Forwards each frame of an integer-valued animation to the splash activity as its progress value,
 * through updateProgress; mode only selects between two branches that currently do the same thing.
 */
package com.velvatra.fileclean.zen.function.splash

import android.animation.ValueAnimator

class SplashAnimatorListener(val activity: ZFSplashActivity, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    // 两种模式都把动画当前值交给 activity 更新进度
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // animatedValue must be an Int, so the animator has to be built from int values; a
                // float animator would fail this cast on the first frame.
                val progress = animator.animatedValue as Int
                activity.updateProgress(progress)
            }
            else -> {
                val progress = animator.animatedValue as Int
                activity.updateProgress(progress)
            }
        }
    }
}
