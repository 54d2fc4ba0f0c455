package com.velvatra.fileclean.zen.function.clean

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.velvatra.fileclean.zen.function.clean.notification.ZFNotificationScanFragment

/**
 * Runs when a progress animation ends; [kind] picks the screen. 1: the notification scan has
 * counted up, so its view model turns on the result (ZFNotificationScanFragment observes it).
 */
class AnimatorEndListener(val target: Any, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            1 -> (target as ZFNotificationScanFragment).viewModel.enabledLiveData.value = true
        }
    }
}
