/*
 * Calls the stored ClickCallback once an Animator finishes, after the adapter's own end handling
 * has run.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import callbacks.ClickCallback

class AnimationEndListener(
    @JvmField val callback: ClickCallback,
    @JvmField val type: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        callback.invoke()
    }
}
