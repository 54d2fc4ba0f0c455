/*
 * Flips the Boolean option list state on every call, so repeated calls alternate true and false.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.MutableState

internal class HeaderDateToggle(
    private val optionListState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        return optionListState.let { optionListState.value = !optionListState.value }
    }
}
