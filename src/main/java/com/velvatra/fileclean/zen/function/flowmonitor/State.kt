/*
 * Immutable snapshot of two lists of nullable FlowItems and an integer loading state.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import com.velvatra.fileclean.zen.function.base.BaseListener

data class FlowSortState(
    val mobileListData: List<FlowItems?>,
    val wifiListData: List<FlowItems?>,
    val loadingState: Int
) : BaseListener
