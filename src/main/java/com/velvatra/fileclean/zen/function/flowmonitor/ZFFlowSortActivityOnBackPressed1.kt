/*
 * Back-press callback that clears the activity's adShowing flag, records the back action with
 * AnalyticsTracker, then finishes the activity.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import tracking.AnalyticsTracker
import com.velvatra.fileclean.zen.function.main.ZFMainActivity

internal class ZFFlowSortActivityOnBackPressed1(
    private val activity: ZFFlowSortActivity
) : () -> Unit {
    override fun invoke() {
        activity.adShowing = false
        val localViewModel = ZFMainActivity.localViewModel
        AnalyticsTracker.recordBackCall(activity)
        activity.finish()
    }
}
