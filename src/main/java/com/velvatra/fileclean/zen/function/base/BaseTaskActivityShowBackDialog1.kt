/*
 * When invoked and the activity's flag is not set, it clears backDialogShown and runs
 * onTaskFinishHook; otherwise it does nothing.
 */
package com.velvatra.fileclean.zen.function.base

class BaseTaskActivityShowBackDialog1(private val activity: BaseTaskActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.isFlagSet()) {
            activity.backDialogShown = false
            activity.onTaskFinishHook()
        }
    }
}
