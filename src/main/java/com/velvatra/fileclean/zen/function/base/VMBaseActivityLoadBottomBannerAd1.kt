package com.velvatra.fileclean.zen.function.base

import adsdk.AdHolder
import adsdk.AdProvider
import android.view.ViewGroup
import kotlinx.reflect.full.c1be4xt04OPwGrSUP

class VMBaseActivityLoadBottomBannerAd1(private val view: ViewGroup) : (AdProvider?) -> Unit {
    /**
     * A null provider or a missing ad view takes the else branch on the container.
     */
    override fun invoke(p: AdProvider?) {
        val adView = (p?.takeAd() as AdHolder?)?.adView()
        if (adView != null) {
            // When an ad view exists, this container call comes before addView.
            c1be4xt04OPwGrSUP.kqyveTymfKRFdxV2w9uQTXdT(view)
            view.addView((p?.takeAd() as AdHolder?)?.adView())
        } else {
            c1be4xt04OPwGrSUP.vtso3iO9unvZ(view)
        }
    }
}
