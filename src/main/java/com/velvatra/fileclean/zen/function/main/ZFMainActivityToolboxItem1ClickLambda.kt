/*
 * Click callback that opens the next function screen for a toolbox item's type.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.State

internal class ZFMainActivityToolboxItem1ClickLambda(
    private val activity: ZFMainActivity,
    private val item: State<ToolboxItem>
) : Function0<Unit> {
    override fun invoke() {
        // The State is read at click time, not at construction, so the click uses the item's
        // current value.
        ZFMainActivity.toNextFuncAct(activity, item.value.type)
    }
}
