/*
 * Replays BannerFragmentAdView with the ads state, FragmentManager, page name and divider settings
 * stored at construction, acting as a restart lambda for that composable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class BannerFragmentAdView2(
    private val modifier: Modifier,
    private val ads: AdsValueState,
    private val fragmentManager: FragmentManager,
    private val pageName: String,
    private val showDivider: Boolean,
    private val dividerInBottom: Boolean,
    private val changedBits: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(

        composer: Composer,
        changed: Int

    ) {
        // The changed parameter from invoke is ignored; updateChangedFlags receives the stored
        // bits with bit 0 added, which forces the call, and defaultBits is forwarded untouched.
        BannerFragmentAdView(
            modifier,
            ads,
            fragmentManager,
            pageName,
            showDivider,
            dividerInBottom,
            composer,
            updateChangedFlags(changedBits or 1),
            defaultBits
        )
    }

}
