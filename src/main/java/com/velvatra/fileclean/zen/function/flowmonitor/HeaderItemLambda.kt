/*
 * Restart lambda that redraws a header by calling the static defaultState with the captured
 * activity, the FlowSortItem.HeaderItem and the changed flags ORed with 1.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class HeaderItemLambda(
    private val activity: ZFFlowSortActivity,
    private val data: FlowSortItem.HeaderItem,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        ZFFlowSortActivity.defaultState(activity, data, composer, updateChangedFlags(changed or 1))
    }
}
