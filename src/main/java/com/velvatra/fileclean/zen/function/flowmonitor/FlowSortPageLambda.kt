/*
 * Restart lambda calling the activity's static flowSortPage with the captured activity and the
 * captured changed flags ORed with 1, ignoring the flags passed in.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FlowSortPageLambda(
    private val activity: ZFFlowSortActivity,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        ZFFlowSortActivity.flowSortPage(activity, composer, updateChangedFlags(changed or 1))
    }
}
