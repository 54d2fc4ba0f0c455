/*
 * Shows a small express ad with a loading animation and removes it entirely once loading finishes
 * without success.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velvatra.fileclean.zen.R

@Composable
internal fun smallExpressAdsView(
  expressAds: AdsState,
  modifier: Modifier = Modifier,
  loadingBgColor: Long = Color.White.value.toLong(),
  bgRes: Int = R.drawable.h2,
) {
  val ads = expressAds as ExpressAdsResultImpl
  val failedState = remember { mutableStateOf(false) }
  // Keyed on the done flag, so the effect reruns when it flips. failedState changes only after
  // completion.
  LaunchedEffect(ads.doneState.value) {
    println("ads.isComplete: ${ads.doneState.value} ads.isSuccess: ${ads.isSuccess}")
    if (ads.doneState.value) {
      failedState.value = !ads.isSuccess
    }
  }
  // When failed, nothing is emitted, so neither loading nor ad content is drawn.
  if (!failedState.value) {
    ExpressViewInner(
      ads,
      modifier.smallAdModifier(),
      { SmallLoadingLottie(Color(loadingBgColor.toULong()), bgRes) },
      { AdContent(it) },
    )
  }
}
