/*
 * Restarts the activity's bannerAdView composable with the saved changed mask, ORing in bit 1; the
 * incoming force argument is ignored.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// --- 内部类：BannerAdViewLambda ---
internal class BannerAdViewLambda(
    private val activity : ZFCleanResultActivity,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override  fun invoke(composer: Composer, force: Int)
    {
        activity.bannerAdView(composer, updateChangedFlags(changed or 1))
    }
}
