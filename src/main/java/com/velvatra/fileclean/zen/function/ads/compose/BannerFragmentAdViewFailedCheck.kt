/*
 * Suspend block that copies a finished load's outcome from an ExpressFragmentAdsResultImpl into a
 * shared failed flag; ads must be that implementation, or the cast throws.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Marks the banner as failed once loading has completed without success
internal class BannerFragmentAdViewFailedCheck(
    private val ads: AdsValueState,
    private val failedState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = ads as ExpressFragmentAdsResultImpl

        println("ads.isComplete: ${result.doneState.value} ads.isSuccess: ${result.successState.value}")

        // Before done, failedState is left as it was; done and not successful sets true, done and
        // successful sets false.
        if (result.doneState.value) {
            failedState.value = !result.successState.value
        }
    }

}
