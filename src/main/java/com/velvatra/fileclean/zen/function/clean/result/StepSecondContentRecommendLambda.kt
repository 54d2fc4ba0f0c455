/*
 * Handles a tap on a recommended function by choosing an ad placement name. When ads are allowed,
 * it shows a standalone ad that continues through GoNextPageAction. Otherwise it jumps straight to
 * the function and finishes this activity.
 */
package com.velvatra.fileclean.zen.function.clean.result

import com.bumptech.glide.isAdsAllowed
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.main.utils.FunctionRouteHelper

// --- 内部类：StepSecondContentRecommendLambda ---
internal class StepSecondContentRecommendLambda(
    private val activity: ZFCleanResultActivity
) : (FunctionType) -> Unit {
    override  fun invoke(it: FunctionType)
    {
        // The default placement is "recom_" plus the type's adConfig.enterStandalone, and the
        // named types below override it; for example, GARBAGE_CLEAN becomes
        // "recom_junk_clean_standalone".
        var placement = "recom_${it.adConfig.enterStandalone}"
        if (it.name == FunctionType.NOTIFY_CLEAN.name) {
            placement = "recom_notification_clean_standalone"
        } else if (it.name == FunctionType.GARBAGE_CLEAN.name) {
            placement = "recom_junk_clean_standalone"
        } else {
            if (it.name == FunctionType.NOTIFY_CLEAN.name) {
                placement = "recom_notification_clean_standalone"
            } else if (it.name == FunctionType.WHAT_APPS_CLEAN.name) {
                placement = "recom_whatsapp_clean_standalone"
            } else if (it.name == FunctionType.TIKTOK_CLEAN.name) {
                placement = "recom_tiktok_clean_standalone"
            }
        }
        // "recom_" has 6 characters, so the length check rejects a placement with nothing after
        // the prefix before isAdsAllowed is asked.
        val isAdAllowed = placement.length > 6 && isAdsAllowed(
            null,
            placement
        )
        if (isAdAllowed) {
            activity.isBackDialogShowing.value = true
            AdsLoaderControl.loadStandaloneAdsAndShow(
                AdsLoaderControl.instance,
                activity,
                placement,
                GoNextPageAction(
                    activity,
                    it
                )
            )
        } else {
            // Records a back call only if the activity is still alive, then routes to the chosen
            // function with the recommendation flag set.
            if (com.bumptech.glide.AppHelpers.isActivityAlive(activity)) tracking.AnalyticsTracker.recordBackCall(activity)
            FunctionRouteHelper.jumpFunctionAct(activity, it, "finish", isFromRecommend = true)
            activity.clickType = "recommend_jump"
            activity.finish()
        }
    }
}
