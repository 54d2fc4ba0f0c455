/*
 * Supplier that returns a new, empty AnimatorSet on every invocation.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import android.animation.AnimatorSet

internal object ZFFlowSortActivityAnimatorSet2 : () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet()
}
