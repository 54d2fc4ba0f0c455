/*
 * Captures modifier, title, usage, unit and the selection flag, so that a later composable
 * invocation can pass them unchanged to the activity's UsageCard.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ZFFlowSortActivityUsageCard2(
    private val activity: ZFFlowSortActivity,
    private val modifier: Modifier,
    private val title: String,
    private val usage: String,
    private val unit: String,
    private val isSelected: Boolean
) {
    @Composable
    operator fun invoke() { activity.UsageCard(modifier, title, usage, unit, isSelected) }
}
