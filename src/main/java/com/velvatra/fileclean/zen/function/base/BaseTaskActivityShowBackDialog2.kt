/*
 * Handles leaving the task screen. It sets bit 1 in the activity's flags and builds a placement
 * key from "return_" plus the function type's resultBack value. If ads are allowed for that key,
 * it shows a loading dialog and a standalone ad whose completion callback ends the back flow.
 * Otherwise it ends the flow at once through stopBackCall.
 */
package com.velvatra.fileclean.zen.function.base

import com.bumptech.glide.isAdsAllowed
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import app.redpacket.showDialogIfAllowed

class BaseTaskActivityShowBackDialog2(private val activity: BaseTaskActivity) : () -> Unit {
    override fun invoke() {
        val placementKey = "return_" + activity.currentFunctionType().adConfig.resultBack
        activity.flags = activity.flags or 1
        if (placementKey != null) {
            if (isAdsAllowed(activity, placementKey)) {
                val adLoadingDialog = showDialogIfAllowed(activity, placementKey)
                AdsLoaderControl.loadStandaloneAdsAndShow(
                    AdsLoaderControl.instance, activity, placementKey,
                    BaseTaskActivityShowBackDialog21(adLoadingDialog, activity),
                )
                // Returning here means stopBackCall runs later from the ad callback instead of
                // immediately.
                return
            }
        }
        activity.stopBackCall()
    }
}
