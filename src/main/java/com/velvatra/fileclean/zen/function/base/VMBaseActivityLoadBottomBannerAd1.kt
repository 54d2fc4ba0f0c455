/*
 * Ad-load callback for a bottom banner container. When the provider yields an ad view, the
 * container is shown and that view is added to it; otherwise the container is hidden.
 */
package com.velvatra.fileclean.zen.function.base

import adsapi.AdHolder
import adsapi.AdProvider
import android.view.ViewGroup
import kotlinx.reflect.full.EventFacade

class VMBaseActivityLoadBottomBannerAd1(private val view: ViewGroup) : (AdProvider?) -> Unit {
    override fun invoke(p: AdProvider?) {
        // A null provider, or an ad holder without a view, leads to the hide branch.
        val adView = (p?.takeAd() as AdHolder?)?.view
        if (adView != null) {
            EventFacade.show(view)
            view.addView((p?.takeAd() as AdHolder?)?.view)
        } else {
            EventFacade.hide(view)
        }
    }
}
