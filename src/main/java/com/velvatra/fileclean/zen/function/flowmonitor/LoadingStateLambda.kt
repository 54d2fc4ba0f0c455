/*
 * Reports true whenever the current state's loadingState differs from 2, reading state.value on
 * each call.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.runtime.State

internal class LoadingStateLambda(
    private val state: State<FlowSortState>,
) : () -> Boolean {
    override fun invoke(): Boolean =
        state.value.loadingState != 2
}
