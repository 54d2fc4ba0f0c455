package com.velvatra.fileclean.zen.function.clean

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends the cleaning page (kind 0): when its progress animation has run out, the clean is
 * reported finished, which opens the finish page.
 */
class CleanAnimatorListener(private val fragment: CleanFragment2<*>, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!fragment.isAdded) return
        fragment.viewModel?.cleanFinishedLiveData?.postValue(true)
    }
}
