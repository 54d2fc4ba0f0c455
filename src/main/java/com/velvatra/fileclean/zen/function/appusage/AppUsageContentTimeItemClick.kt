package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.MutableLongState

// Debounced click: ignores clicks arriving within `time` ms of the last accepted one.
internal fun timeItemClick(
    time: Int,
    lastClickTime: MutableLongState,
    click: (Int) -> Unit,
    index: Int,
) = {
    val now = System.currentTimeMillis()
    if (now - time >= lastClickTime.longValue) {
        // Only accepted clicks move the window: with time 500 and last 1000, a click at 1400 is
        // dropped.
        click.invoke(index)
        lastClickTime.longValue = now
    }
}
