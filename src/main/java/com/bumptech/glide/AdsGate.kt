package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.velvatra.fileclean.zen.function.ads.AdLoadCallback
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.ads.compose.BlackListException
import com.zenralix.uniads.loader.ConcurrentAdsLoader
import kotlinx.coroutines.CompletableDeferred
import policy.PolicyManager

// The ad-slot gate and the page request of the merged helper file FY77DjfpqUBr7omKlLEswVukf8.kt,
// moved here so that they build without that file's other parts.

fun isAdsAllowed(context: Context?, key: String?): Boolean {
    val appContext = context ?: appcontext.AppContextHolder.getApp()
    return PolicyManager.getInstance(appContext).getPage("page_ads_control").run {
        !TextUtils.isEmpty(key) &&
                !getBoolean("key_disable", false) &&
                !getStringArray("key_ads", arrayOf()).contains(key!!) &&
                getTimeInterval("${key}_interval")?.isDue() ?: true
    }
}

fun loadPageAd(activity: Activity, adsPageName: String): CompletableDeferred<Any?> {
    val deferred: CompletableDeferred<Any?> = CompletableDeferred()
    return deferred.apply {
        if (!isAdsAllowed(null, adsPageName)) {
            completeExceptionally(BlackListException())
            return@apply
        }
        if (AppHelpers.isActivityAlive(activity)) {
            val findLoader = AdsLoaderControl.instance.findLoader(adsPageName)
            if (findLoader != null) {
                val loader = findLoader as ConcurrentAdsLoader
                loader.activity = activity
                loader.width = -1
                loader.height = -1
                loader.addListener(AdLoadCallback(this, activity, adsPageName, 0))
            } else {
                complete(null)
            }
        } else {
            complete(null)
        }
    }
}
