/*
 * Picks the header icon from the option list state: R.drawable.on while it is true, otherwise
 * R.drawable.lu.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.MutableState
import com.velvatra.fileclean.zen.R

internal class HeaderDateIcResId(
    private val optionListState: MutableState<Boolean>,
) : () -> Int {
    override fun invoke(): Int {
        return optionListState.let { if (optionListState.value) R.drawable.on else R.drawable.lu }
    }
}
