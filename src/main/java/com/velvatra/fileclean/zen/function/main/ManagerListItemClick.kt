/*
 * Click handler that opens the function screen for whatever type the item state holds at click
 * time.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.State

internal class ManagerListItemClick(
    private val activity: ZFMainActivity,
    private val itemState: State<FileManagerItem>
) : () -> Unit {
    override fun invoke() {
        ZFMainActivity.toNextFuncAct(activity, itemState.value.type)
    }
}
