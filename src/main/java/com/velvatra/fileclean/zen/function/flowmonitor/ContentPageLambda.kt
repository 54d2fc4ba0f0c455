/*
 * Restart lambda that re-invokes the activity's contentPage with the captured FlowSortState,
 * passing the captured changed flags with the lowest bit ORed in and ignoring the flags it
 * receives.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ContentPageLambda(
    private val activity: ZFFlowSortActivity,
    private val state: FlowSortState,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        activity.contentPage(state, composer, updateChangedFlags(changed or 1))
    }
}
