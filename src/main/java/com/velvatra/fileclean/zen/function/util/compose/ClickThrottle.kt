/*
 * Wraps a click callback so that clicks arriving too soon after the last accepted one are dropped.
 * The last accepted time lives in remembered state.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember

@Composable
fun click(time: Int, onClick: () -> Unit): () -> Unit {
    // Remembered apart from the wrapper, so a new time or onClick keeps the same last-click time.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    return remember(time, onClick) {
        ClickThrottle(time, onClick, lastClickTime)
    }
}

// Ignores clicks that arrive within `time` milliseconds of the last accepted one.
private class ClickThrottle(
    private val time: Int, private val onClick: () -> Unit, private val lastClickTime: MutableLongState
) : () -> Unit {
    override fun invoke() {
        val curTime = System.currentTimeMillis()
        // With time 500 and a last accepted click at 1000, a click at 1400 gives 900 and is
        // ignored; a click at 1500 gives 1000 and is accepted. The initial 0 lets the first click
        // through.
        if (curTime - time >= lastClickTime.longValue) {
            onClick()
            lastClickTime.longValue = curTime
        }
    }
}
