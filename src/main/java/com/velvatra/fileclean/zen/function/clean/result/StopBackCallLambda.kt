package com.velvatra.fileclean.zen.function.clean.result

import com.velvatra.fileclean.zen.function.main.ZFMainActivity
import tracking.AnalyticsTracker
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that tracks the activity, records which click closed it, then finishes
 * it.
 */
internal class StopBackCallLambda(
    private val activity: ZFCleanResultActivity,
    private val clickType: String
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Reads the main activity's composition local; the value itself is not used here.
        ZFMainActivity.localViewModel
        AnalyticsTracker.recordBackCall(activity)
        activity.clickType = clickType
        activity.finish()
    }
}
