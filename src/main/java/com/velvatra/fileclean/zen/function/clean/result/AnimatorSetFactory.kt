/*
 * Supplies a new AnimatorSet on each call, as a no-argument function object.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.animation.AnimatorSet

internal object AnimatorSetFactory : () -> AnimatorSet {

    override fun invoke(): AnimatorSet {
        return AnimatorSet()
    }
}
