/*
 * Loads the mobile-data list and then the Wi-Fi list, pads the wait up to timeoutMillis, then
 * publishes both lists with state value 1.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import kotlinx.coroutines.delay

internal suspend fun FlowSortViewModel.loadAllTypeFlowList() {
    val start = System.currentTimeMillis()
    // 1: mobile data, 2: Wi-Fi
    val mobileList = FlowSortViewModel.loadFlowList(this, 1)
    val wiFiList = FlowSortViewModel.loadFlowList(this, 2)
    val passed = System.currentTimeMillis() - start
    // Keep the loading state visible for at least minLoadingMillis.
    val offset = if (passed > timeoutMillis) 0L else (timeoutMillis - (System.currentTimeMillis() - start))
    // Example: a 300 ms load with timeoutMillis 1000 waits about 700 ms.
    delay(offset)
    setState {
        FlowSortState(
            mobileList.toList(),
            wiFiList.toList(),
            1
        )
    }
}
