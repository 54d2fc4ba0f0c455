/*
 * Casts the ad state to ExpressAdsResultImpl, which throws for any other AdsState type. Once the
 * done flag is true, it sets failedState to the inverse of isSuccess. Before that, failedState is
 * left untouched.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.MutableState

internal suspend fun bigNativeExpressViewFailedCheck(
  expressAds: AdsState,
  failedState: MutableState<Boolean>
) {
  val ads = expressAds as ExpressAdsResultImpl

  println("ads.isComplete: ${ads.doneState.value} ads.isSuccess: ${ads.isSuccess}")
  if (ads.doneState.value) {
    failedState.value = !ads.isSuccess
  }
}
