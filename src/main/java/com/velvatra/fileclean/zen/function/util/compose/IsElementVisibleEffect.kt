/*
 * Passes the current visibility flag, read through the inner state of the derived holder, to the
 * callback once per run.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class IsElementVisibleEffect(
    private val onVisibilityChanged: (Boolean) -> Unit, private val isVisible: State<MutableState<Boolean>>
) {
    suspend fun run() {
        onVisibilityChanged(isVisible.value.value)
    }
}
