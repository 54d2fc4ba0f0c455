/*
 * Builds a new FlowSortState with the same lists and third argument 2.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

val ShowResultReducer: FlowSortState.() -> FlowSortState = {
    FlowSortState(
        mobileListData,
        wifiListData,
        2,
    )
}
