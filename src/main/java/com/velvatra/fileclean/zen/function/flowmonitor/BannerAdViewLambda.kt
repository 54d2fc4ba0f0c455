/*
 * Re-invokes the activity's bannerAdView composable, ignoring the incoming flags and passing the
 * captured changed flags with the lowest bit ORed in through updateChangedFlags.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class BannerAdViewLambda(
    private val activity: ZFFlowSortActivity,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        activity.bannerAdView(composer, updateChangedFlags(changed or 1))
    }
}
