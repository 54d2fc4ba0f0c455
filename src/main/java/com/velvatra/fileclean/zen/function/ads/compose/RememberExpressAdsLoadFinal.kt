package com.velvatra.fileclean.zen.function.ads.compose

import adsdk.AdHolder
import android.app.Activity
import androidx.compose.runtime.MutableState
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.ads.NativeStyle
import coroutine.AppSession

internal suspend fun rememberExpressAdsLoadFinal(
  finalActivity: Activity, adsPageName: String,
  nativeStyle: NativeStyle,
  result: MutableState<ExpressAdsResultImpl>
) {
  // Bridges the callback-based preload into this suspend function.
  val compositionDeferred = AppSession.newDeferred<AdHolder?>()
  AdsLoaderControl.instance
    .showNativeAd(finalActivity, adsPageName, nativeStyle) { loadResult ->
      compositionDeferred.complete(
        (loadResult as com.zenralix.uniads.loader.b4AeJMLsxfO?)
          ?.da21XNSEkg5c() as AdHolder?
      )
    }
  // Failures land in result instead of propagating to the caller.
  try {
    // Writes to whichever holder result holds when await returns.
    result.value.setResult(
      compositionDeferred.await()
    )
  } catch (ex: Exception) {
    result.value.setException(ex)
  }
}
