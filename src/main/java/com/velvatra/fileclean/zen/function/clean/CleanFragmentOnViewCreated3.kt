/*
 * Ignores its Boolean argument, starts the fragment's Lottie animation and then runs its
 * AnimatorSet.
 */
package com.velvatra.fileclean.zen.function.clean

import android.animation.ValueAnimator

class CleanFragmentOnViewCreated3(val fragment: CleanFragment<*>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.binding.animation.playAnimation()
        // The end value is random in 90..99, for example 94, and is reached over 2000 ms.
        val valueAnimatorEnd = ValueAnimator.ofInt(0, (90 until 100).random()
        ).setDuration(2000)

        valueAnimatorEnd.addUpdateListener(CleanAnimatorUpdateListener())
        fragment.animatorSet.playSequentially(valueAnimatorEnd)
        fragment.animatorSet.start()
    }
}
