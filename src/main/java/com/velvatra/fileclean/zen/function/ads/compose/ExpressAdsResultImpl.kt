/*
 * Holds the one-time outcome of an ad load as Compose state. The first call to setResult or
 * setException sets doneState and fixes the outcome, and any later call returns early. The
 * loading, failure, success and blacklist flags are derived states that recompute from the result,
 * exception and done states.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import adsapi.AdHolder
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

class ExpressAdsResultImpl : AdsState {
    override val value: AdHolder?
        get() = resultState.value
    val resultState = mutableStateOf<AdHolder?>(null)

    val exceptionState = mutableStateOf<Throwable?>(null)

    val loadingState = derivedStateOf { !doneState.value }

    val doneState = mutableStateOf(false)

    val failureState = derivedStateOf { exceptionState.value != null }

    val successState = derivedStateOf { value != null }

    val isSuccess: Boolean
        get() = successState.value

    val blackListState = derivedStateOf { exceptionState.value is BlackListException }

    var hasResult = false

    @Synchronized
    fun setResult(result: AdHolder?) {
        // Calling setResult(null) still finishes the load, but successState and failureState both
        // stay false.
        if (doneState.value) return
        resultState.value = result
        hasResult = true
        doneState.value = true
    }

    @Synchronized
    fun setException(e: Exception) {
        if (doneState.value) return
        exceptionState.value = e
        hasResult = true
        doneState.value = true
    }
}
