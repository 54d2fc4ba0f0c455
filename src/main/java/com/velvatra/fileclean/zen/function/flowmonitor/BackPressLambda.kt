/*
 * Wraps the activity's onBackPressed call as a no-argument function value.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

internal class BackPressLambda(
    private val activity: ZFFlowSortActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
