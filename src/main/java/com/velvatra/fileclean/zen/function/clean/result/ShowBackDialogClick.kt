/*
 * Forwards a click to the activity's stopBackCall, passing the clickType fixed at construction as
 * the source, once per invocation.
 */
package com.velvatra.fileclean.zen.function.clean.result

internal class ShowBackDialogClick(
    private val activity: ZFCleanResultActivity,
    private val clickType: String
) : () -> Unit {
    override fun invoke() {
        val clickType: String = clickType
        val defaultStatus: Int = ZFCleanResultActivity.defaultStatus
        activity.stopBackCall(
            source = clickType
        )
    }
}
