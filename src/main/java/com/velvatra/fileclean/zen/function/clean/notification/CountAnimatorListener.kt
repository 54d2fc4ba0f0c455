/*
 * Copies each animation frame's Int value into the scan fragment's progress and, when updateText
 * is true, also shows it in the text view.
 */
package com.velvatra.fileclean.zen.function.clean.notification

import android.animation.ValueAnimator

class CountAnimatorListener(val fragment: ZFNotificationScanFragment, val updateText: Boolean) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        fragment.progress = value
        if (updateText){
            fragment.binding.textView.text = "$value"
        }
    }
}
