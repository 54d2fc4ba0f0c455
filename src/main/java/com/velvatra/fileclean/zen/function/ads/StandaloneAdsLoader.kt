/*
 * Obtains a preloaded full-screen ad for a scene, pads the wait to a minimum duration, then shows
 * it. The coroutine suspends until resumed through a ResumeCallback registered on the scene's
 * loader, while a disallowed scene or missing loader yields null. If the activity is no longer
 * alive after the delay, nothing is shown and the callback is not called.
 */
package com.velvatra.fileclean.zen.function.ads

import ads.core.AdInstance
import adsapi.AdEventListener
import adsapi.AdProvider
import adsapi.FullScreenAd
import android.app.Activity
import com.bumptech.glide.isAdsAllowed
import com.bumptech.glide.AppHelpers
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun AdsLoaderControl.loadStandaloneAdsAndShow(
    adSceneName: String,
    activity: Activity,
    minWaitTime: Long,
    loadStartTime: Long,
    callBack: AdEventListener?
) {
    val adInfo: AdProvider? = if (isAdsAllowed(null, adSceneName)) {
        suspendCoroutine { continuation ->
            val loader = getLoader(adSceneName)
            if (loader != null) {
                loader.addListener(
                        ResumeCallback(
                                continuation, 0
                        )
                )
            } else {
                // Resuming with null lets the suspended coroutine continue without an ad.
                continuation.resume(null)
            }
        }
    } else {
        null
    }

    val resultAdInfo = adInfo
    // Wait out whatever remains of the minimum wait time since loading started
    val currentTime: Long = System.currentTimeMillis()
    // For example, with minWaitTime 3000 and a start 1200 ms ago, it waits 1800 ms; a start 4000
    // ms ago gives a negative value that is clamped to 0.
    var remainingTime: Long = minWaitTime - (currentTime - loadStartTime)
    if (remainingTime < 0) remainingTime = 0
    delay(remainingTime)

    if (AppHelpers.isActivityAlive(activity)) {

        // Without an ad, the listener still receives onAdDismissed(null).
        if (resultAdInfo != null) {
            val adInstance = resultAdInfo.takeAd()
            adInstance.setListener(callBack)
            (adInstance as AdInstance).putExtra(adSceneName, "page_name")
            (adInstance as FullScreenAd).show(activity)
        } else callBack?.onAdDismissed(null)

    }
}
