package com.velvatra.fileclean.zen.function.recall.manager

import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData
import launch.ExtraParams
import launch.Future6

/**
 * 通知参数数据类
 */
data class NotificationParams(
    val data: RecallData,
    val launchStyle: LaunchStyle,
    val actionConfig: FunctionRegistry,
    val launchCounter: Int,
    val launchMode: List<Int>,
    val extraParams: ExtraParams? = null,
    val launchTracker: Future6? = null
)
