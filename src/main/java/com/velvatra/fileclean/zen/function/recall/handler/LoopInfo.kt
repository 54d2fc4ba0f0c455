/*
 * Bundles a reusable notification builder with its id, launch counter, function type and channel;
 * loopCount starts at -1 and stays mutable.
 */
package com.velvatra.fileclean.zen.function.recall.handler

import androidx.core.app.NotificationCompat
import com.velvatra.fileclean.zen.function.base.FunctionType

data class LoopInfo(
    val builder: NotificationCompat.Builder,
    val notifyId: Int,
    val launchCounter: Int,
    val type: FunctionType,
    val channelId: String = "heartfit",
    var loopCount: Int = -1
)
