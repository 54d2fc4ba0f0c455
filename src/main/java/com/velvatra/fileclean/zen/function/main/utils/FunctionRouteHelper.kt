/*
 * Sends the user to a feature screen, optionally showing a standalone ad first.
 * jumpFunctionActWithAd builds an ad placement name from the feature's ad config and from whether
 * the call came from a result page. If ads are allowed for that placement, it shows a dialog and
 * loads the ad, and only in the loader's callback opens the feature and runs remark.
 * jumpFunctionAct picks the screen by FunctionType and logs a click event carrying the source. For
 * two cleaners it first checks that an app package is installed, and if not it shows a toast and
 * stops.
 */
package com.velvatra.fileclean.zen.function.main.utils

import ActivityHelper.AnalyticsTracker
import policy.PolicyManager
import appcontext.AppContextHolder
import app.redpacket.showDialogIfAllowed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.isAdsAllowed
import com.bumptech.glide.SharedHelpers
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.appusage.ZFAppUsageActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.ZFNotificationCleanActivity
import com.velvatra.fileclean.zen.function.flowmonitor.ZFFlowSortActivity
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter

import kotlinx.reflect.full.EventFacade

/**
 * 路由的工具类
 *
 */
object FunctionRouteHelper {


      /**
       * remark runs after the screen is opened on both the ad and no-ad paths. isFromResult is
       * nullable, and only an exact true selects the recom naming.
       */
      fun jumpFunctionActWithAd(
        ctx: FragmentActivity,
        function: FunctionType,
        source: String,
        isFromRecall: Boolean = false,
        isFromRecommend: Boolean = false,
        isFromResult: Boolean? = false,
        remark: () -> Unit = {},
    ) {


        println("isFromRecall: $isFromRecall isFromRecommend: $isFromRecommend  isFromResult :$isFromResult")
        // Example: from a result page with enterStandalone "x", an unmapped feature gets
        // "recom_x", while GARBAGE_CLEAN gets "recom_junk_clean_standalone" whatever its config
        // says.
        val placement = if (isFromResult == true) { //来自结果页时 使用 recom 类型
            ("recom_" + function.adConfig.enterStandalone).let {
                if (function.name == FunctionType.NOTIFY_CLEAN.name) {
                    "recom_notification_clean_standalone"
                } else if (function.name == FunctionType.GARBAGE_CLEAN.name) {
                    "recom_junk_clean_standalone"
                } else if (function.name == FunctionType.NOTIFY_CLEAN.name) {
                    "recom_notification_clean_standalone"
                } else if (function.name == FunctionType.WHAT_APPS_CLEAN.name) {
                    "recom_whatsapp_clean_standalone"
                } else if (function.name == FunctionType.TIKTOK_CLEAN.name) {
                    "recom_tiktok_clean_standalone"
                } else {
                    it
                }
            }
        } else {
            // Outside a result page, a null or empty enterStandalone gives an empty placement,
            // which fails the length test below and skips the ad.
            if (!function.adConfig.enterStandalone.isNullOrEmpty()) {
                "main_" + function.adConfig.enterStandalone
            } else {
                ""
            }
        }

        // The placement must be longer than the six characters of "recom_" and must pass
        // isAdsAllowed. Otherwise the feature opens at once with no ad.
        if (placement.length > "recom_".length && isAdsAllowed(null, placement)) {

            // The dialog may be null. It is dismissed only after the ad flow hands control back
            // through the callback.
            val dialog = showDialogIfAllowed(ctx, placement)

            val preloadManager = AdsLoaderControl.instance
            // Navigation waits for this callback, so the feature screen opens only when the ad
            // loader calls it.
            AdsLoaderControl.loadStandaloneAdsAndShow(preloadManager, ctx, placement) {
                jumpFunctionAct(
                    ctx,
                    function,
                    source,
                    isFromRecall = isFromRecall,
                    isFromRecommend = isFromRecommend
                )
                remark()
                dialog?.dismiss()

            }


        } else {
            jumpFunctionAct(
                ctx,
                function,
                source,
                isFromRecall = isFromRecall,
                isFromRecommend = isFromRecommend
            )
            remark()
        }


    }
    fun jumpFunctionAct(
        ctx: Context,
        function: FunctionType,
        source: String = "home",
        isFromRecall: Boolean = false,
        isFromRecommend: Boolean = false,
    ) {
        PolicyManager.getInstance(ctx)
            .prefs.getBoolean("key_nd_s_scan_page", true)


        // Each branch logs an event with key location and the source value. The file branch
        // instead logs file_type with the feature's trackSource.
        when (function) {
            FunctionType.GARBAGE_CLEAN -> {
                EventFacade.trackEvent("event_junk_cleaner_click", "location", source)
                // The integer passed to openCleanPage is the only thing that distinguishes the
                // three cleaner calls: 1 here, 3 and 2 in the two installed-app branches.
                val cleanType = 1 // 垃圾清理
                AnalyticsTracker.openCleanPage(ctx, cleanType, isFromRecall, isFromRecommend)
                return
            }

            FunctionType.WHAT_APPS_CLEAN -> {
                EventFacade.trackEvent("event_whatsapp_cleaner_click", "location", source)
                // getPackageInfo throws NameNotFoundException when the package is absent, so the
                // catch turns a missing app into false. A null packageManager also yields false.
                val packageManager = AppContextHolder.getApp().packageManager
                var installed = packageManager?.let {
                    try {
                        it.getPackageInfo("com.whatsapp", 0)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                } ?: false
                // The click event was already logged before this check, so a missing app still
                // counts as a click but opens no page.
                if (!installed) {

                    FileSizeFormatter.showToast(R.string.gd, ctx)
                    return
                }

                val cleanType = 3 // WhatsApp 清理
                AnalyticsTracker.openCleanPage(ctx, cleanType, isFromRecall, isFromRecommend)
                return

            }

            FunctionType.TIKTOK_CLEAN -> {
                EventFacade.trackEvent("event_tiktok_cleaner_click", "location", source)
                val packageManager = AppContextHolder.getApp().packageManager
                var installed = packageManager?.let {
                    try {
                        it.getPackageInfo("com.ss.android.ugc.trill", 0)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                } ?: false
                // Two package names are tried in turn. If either one is installed the clean page
                // opens, and the toast shows only when both are missing.
                if (!installed) {
                    installed =
                        AppContextHolder.getApp().packageManager?.let {
                            try {
                                it.getPackageInfo("com.zhiliaoapp.musically", 0)
                                true
                            } catch (e: PackageManager.NameNotFoundException) {
                                false
                            }
                        } ?: false
                }

                if (!installed) {
                    FileSizeFormatter.showToast(R.string.gc, ctx)
                    return
                }
                val cleanType = 2 // TikTok 清理
                AnalyticsTracker.openCleanPage(ctx, cleanType, isFromRecall, isFromRecommend)
                return

            }

            FunctionType.NOTIFY_CLEAN -> {
                // Both flags travel as intent extras for the notification screen, and the click
                // event is logged only after startActivity returns.
                val intent =
                    Intent(ctx, ZFNotificationCleanActivity::class.java).apply {
                        this.putExtra(
                            "key_is_from_recommend",
                            isFromRecommend
                        )
                        this.putExtra("key_is_from_recall", isFromRecall)

                    }
                ctx.startActivity(intent)

                EventFacade.trackEvent("event_notification_cleaner_click", "location", source)
                return

            }

            FunctionType.APP_USAGE -> {
                // This branch and the next have no return, but they fall to the end of the when,
                // so the result matches the branches that return.
                ZFAppUsageActivity.startPage(ctx, source, isFromRecall, isFromRecommend)

                EventFacade.trackEvent("event_app_usage_click", "location", source)



            }

            FunctionType.FLOW_MONITOR -> {

                ZFFlowSortActivity.startPage(ctx, source, isFromRecall, isFromRecommend)

                EventFacade.trackEvent("event_cellular_data_click", "location", source)
            }

            else -> when (function.ordinal) {
                // 按枚举序号匹配的文件管理类功能
                15, 16, 17, 18, 19, 20, 21, 22, 26, 27, 33, 34 -> {
                    // The remaining features are matched by enum ordinal, so reordering
                    // FunctionType entries changes which ones reach the file page. Any other
                    // ordinal returns with nothing opened or logged.
                    SharedHelpers.openFilePage(
                        ctx,
                        function,
                        source,
                        isFromRecall,
                        isFromRecommend
                    )
                    EventFacade.trackEvent("event_manage_file_click", "file_type", function.trackSource)
                    return
                }

                else -> return
            }

        }

    }
}
