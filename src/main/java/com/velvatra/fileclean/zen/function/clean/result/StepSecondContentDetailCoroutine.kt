/*
 * Suspending step that waits 100 ms and then sets isShowDetail to true, so the flag changes a
 * short while after the call.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// --- 内部协程类：StepSecondContentDetailCoroutine ---
internal class StepSecondContentDetailCoroutine(
    private val isShowDetail: MutableState<Boolean>
){
    suspend fun invokeSuspend() {
        delay(100L)
        isShowDetail.value = true
    }
}
