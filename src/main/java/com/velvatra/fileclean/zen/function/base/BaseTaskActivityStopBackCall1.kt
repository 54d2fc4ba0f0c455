/*
 * Ends the back flow: it sets bit 1 of the activity's flags, records the back event, then finishes
 * the activity.
 */
package com.velvatra.fileclean.zen.function.base

import tracking.AnalyticsTracker

class BaseTaskActivityStopBackCall1(private val activity: BaseTaskActivity) : () -> Unit {
    override fun invoke() {
        activity.flags = activity.flags or 1
        AnalyticsTracker.recordBackCall(activity)
        activity.finish()
    }
}
