package com.velvatra.fileclean.zen.function.recall.manager

import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData
import android.graphics.drawable.Drawable

/**
 * 通知参数数据类
 */
data class NotificationParams(
    val data: RecallData,
    val launchStyle: LaunchStyle,
    val actionConfig: FunctionRegistry,
    val launchCounter: Int,
    val launchMode: List<Int>,
    val onLoadSucceeded: Function3<NotificationParams, Drawable, Int, Unit>,
    val onLoadFailed: Function2<NotificationParams, Int, Unit>
)
