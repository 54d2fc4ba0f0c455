/*
 * Keeps one SplashBannerFragmentAdView call's arguments and repeats that call on invoke; the
 * suppression lets the file reach updateChangedFlags, which the Compose runtime keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SplashBannerFragmentAdView2(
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
        // defaultBits passes through as is, while changedBits is OR-ed with 1, so 4 becomes 5,
        // before updateChangedFlags.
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
