/*
 * Reacts only when an animation ends, showing the fragment's toolbar layout and hiding
 * emptyBinding's root; start and repeat events do nothing.
 */
package com.velvatra.fileclean.zen.function.splash.guide

import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout

class GuideScanAnimationListener(@JvmField val fragment: ZFNoobGuideScanFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    /**
     * INVISIBLE, unlike GONE, keeps that root taking up its space.
     */
    override fun onAnimationEnd(animation: Animation?) {
        fragment.binding.toolbarBinding.rootLayout.visibility = View.VISIBLE
        (fragment.binding.emptyBinding.rootView as ConstraintLayout).visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

}
