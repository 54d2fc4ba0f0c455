/*
 * Suspends until AdsLoaderControl's callback delivers a native ad holder for the page and style,
 * then records it in the current ExpressAdsResultImpl. If awaiting throws, the exception is
 * recorded instead, following the same steps as rememberExpressAdsLoad.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import adsapi.AdHolder
import adsapi.AdProvider
import android.app.Activity
import androidx.compose.runtime.MutableState
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.ads.NativeStyle
import kotlinx.coroutines.CompletableDeferred

internal suspend fun rememberExpressAdsLoadFinal(
  finalActivity: Activity, adsPageName: String,
  nativeStyle: NativeStyle,
  result: MutableState<ExpressAdsResultImpl>
) {
  val compositionDeferred = CompletableDeferred<AdHolder?>()
  AdsLoaderControl.instance
    .showNativeAd(finalActivity, adsPageName, nativeStyle) { loadResult ->
      compositionDeferred.complete(
        (loadResult as AdProvider?)
          ?.takeAd() as AdHolder?
      )
    }
  try {
    // If the callback never fires, await stays suspended. Cancellation throws
    // CancellationException, which this catch also takes and passes to setException.
    result.value.setResult(
      compositionDeferred.await()
    )
  } catch (ex: Exception) {
    result.value.setException(ex)
  }
}
