/*
 * Click handler that selects tab 2 on the activity, logs the cellular view event and records the
 * accepted click time used to drop rapid repeats.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.runtime.MutableLongState
import kotlinx.reflect.full.EventFacade

internal class CellularSelectLambda2(
    private val time: Int,
    private val lastClickTime: MutableLongState,
    private val activity: ZFFlowSortActivity,
) : () -> Unit {
    override fun invoke() {
        // System time in milliseconds, compared with the last accepted click after subtracting
        // time.
        val wrongClick = System.currentTimeMillis()
        // Ignores clicks that come within `time` ms of the last accepted one.
        if ((wrongClick - time) >= lastClickTime.longValue) {
          activity.selectedTab.value = 2
          EventFacade.trackEvent("event_cellular_data_view_click")
          // The timestamp is stored only when a click is accepted, so skipped clicks do not push
          // the wait further out.
          lastClickTime.longValue = wrongClick
        }
    }
}
