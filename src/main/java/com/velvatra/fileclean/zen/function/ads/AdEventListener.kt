package com.velvatra.fileclean.zen.function.ads

import adsapi.AdProvider
import adsapi.AdsListener
import adsapi.FullScreenAd
import android.app.Activity
import com.bumptech.glide.AppHelpers

/**
 * A full-screen ad's way from its page loader to the screen: the loaded ad is shown over the
 * activity and its dismissal runs the callback (AdEventCallbacks); without an ad, or once the
 * activity is gone, the callback runs at once.
 */
class AdEventListener(private val activity: Activity?, private val callback: () -> Unit) : AdsListener {
    override fun onAdLoaded(ad: AdProvider?) {
        if (ad == null || !AppHelpers.isActivityAlive(activity)) {
            ad?.release()
            callback()
            return
        }
        val fullScreenAd = ad.takeAd() as? FullScreenAd
        if (fullScreenAd == null) {
            callback()
            return
        }
        fullScreenAd.setListener(AdEventCallbacks(null, callback))
        fullScreenAd.show(activity)
    }

    override fun onAdFailed() {
        callback()
    }
}
