/*
 * Restart lambda for SplashBannerFragmentAdView: construction captures the modifier, ads state,
 * FragmentManager and both bit masks, and invoke forwards them with the given Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SplashBannerFragmentAdView4(
    private val modifier: Modifier,
    private val ads: AdsValueState,
    private val fragmentManager: FragmentManager,
    private val changedBits: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(

        composer: Composer,
        changed: Int

    ) {
        // Only changedBits is altered: bit 0 is set so the call is forced, then updateChangedFlags
        // adjusts the result; the changed parameter itself goes unused.
        SplashBannerFragmentAdView(
            modifier,
            ads,
            fragmentManager,
            composer,
            updateChangedFlags(changedBits or 1),
            defaultBits
        )
    }

}
