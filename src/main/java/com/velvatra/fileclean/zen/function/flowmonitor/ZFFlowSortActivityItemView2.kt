/*
 * Wraps one AppFlowItem so that a later composable call renders it through the activity's
 * ItemView.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.runtime.Composable
import com.velvatra.fileclean.zen.function.flowmonitor.FlowItems.AppFlowItem

internal class ZFFlowSortActivityItemView2(
    private val activity: ZFFlowSortActivity,
    private val itemData: AppFlowItem
) {
    @Composable
    operator fun invoke() { activity.ItemView(itemData) }
}
