/*
 * Function object that returns a new, empty AnimatorSet on every call.
 */
package com.velvatra.fileclean.zen.function.clean

import android.animation.AnimatorSet

object CleanFragmentAnimatorSet : () -> AnimatorSet {
    override fun invoke(): AnimatorSet {
        return AnimatorSet()
    }
}
