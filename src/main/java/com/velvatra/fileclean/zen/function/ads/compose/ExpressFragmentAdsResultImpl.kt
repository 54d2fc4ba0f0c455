/*
 * Uses the same one-time pattern for a fragment ad: whichever of setResult or setException runs
 * first sets doneState and fixes the outcome. The derived states read from resultState,
 * exceptionState and doneState. Because setResult only takes a non-null ad, loadAdFailState
 * becomes true exactly when setException finished the load.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import adsapi.FragmentAd
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

class ExpressFragmentAdsResultImpl : AdsValueState {
    override val value: FragmentAd?
        get() = resultState.value
    val resultState = mutableStateOf<FragmentAd?>(null)

    val exceptionState = mutableStateOf<Throwable?>(null)

    val loadingState = derivedStateOf { !doneState.value }

    val doneState = mutableStateOf(false)

    val failureState = derivedStateOf { exceptionState.value != null }

    val successState = derivedStateOf { value != null }

    val blackListState = derivedStateOf { exceptionState.value is BlackListException }

    /**
     * True once finished without an ad: an exception, where value stays null.
     */
    val loadAdFailState = derivedStateOf { doneState.value && value == null }

    var hasResult = false

    @Synchronized
    fun setResult(result: FragmentAd) {
        if (doneState.value) return
        resultState.value = result
        hasResult = true
        doneState.value = true
    }

    @Synchronized
    fun setException(e: Exception) {
        // Both setters lock this instance, so this done check and the writes after it cannot
        // interleave with the other setter.
        if (doneState.value) return
        exceptionState.value = e
        hasResult = true
        doneState.value = true
    }
}
