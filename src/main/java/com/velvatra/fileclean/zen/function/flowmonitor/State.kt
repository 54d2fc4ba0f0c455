package com.velvatra.fileclean.zen.function.flowmonitor

import com.velvatra.fileclean.zen.function.base.BaseListener

/**
 * Both lists may hold null entries, so readers must handle them.
 */
data class State(
    val mobileListData: List<FlowItem?>,
    val wifiListData: List<FlowItem?>,
    val loadingState: Int
) : BaseListener
