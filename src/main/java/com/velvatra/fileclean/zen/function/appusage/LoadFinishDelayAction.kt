/*
 * Waits 2500 ms, then runs the callback the State holds at that moment, so a callback swapped in
 * during the wait is the one called.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

class LoadFinishDelayAction(
    private val loadFinishState: State<() -> Unit>,
) {
    suspend operator fun invoke() {
        delay(2500)
        loadFinishState.value.invoke()
    }
}
