/*
 * Wraps the activity so that stopBackCall can be passed around as a no-argument function and run
 * later.
 */
package com.velvatra.fileclean.zen.function.base

class BaseTaskActivityOnRestoreInstanceState1(private val activity: BaseTaskActivity) : () -> Unit {
    override fun invoke() {
        activity.stopBackCall()
    }
}
