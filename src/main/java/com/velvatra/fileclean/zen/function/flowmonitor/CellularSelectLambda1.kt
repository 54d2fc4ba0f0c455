/*
 * Click handler that selects tab 1 on the activity, logs a tracking event and records the click
 * time in state that is used to drop rapid repeats.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.runtime.MutableLongState
import kotlinx.reflect.full.EventFacade

internal class CellularSelectLambda1(
    private val time: Int,
    private val lastClickTime: MutableLongState,
    private val activity: ZFFlowSortActivity,
) : () -> Unit {
    override fun invoke() {
        val wrongClick = System.currentTimeMillis()
        // Ignores clicks that come within `time` ms of the last accepted one.
        if ((wrongClick - time) >= lastClickTime.longValue) {
          // Reached only for an accepted click: with time 500 and lastClickTime 1000, a click at
          // 1400 gives 900 and is skipped, while one at 1600 gives 1100 and lands here.
          activity.selectedTab.value = 1
          EventFacade.trackEvent("event_cellular_data_view_click")
          lastClickTime.longValue = wrongClick
        }
    }
}
