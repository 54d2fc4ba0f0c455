/*
 * Replays SplashBannerFragmentAdView with the modifier, ads state and FragmentManager kept from an
 * earlier call, so the composable can be run again with a fresh Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SplashBannerFragmentAdView1(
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
        // The invoke argument changed is dropped; the stored changedBits plus bit 0, which forces
        // execution, goes through updateChangedFlags.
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
