/*
 * Holds the arguments of a BannerFragmentAdView call and re-invokes it with a new Composer; the
 * file-level suppression is what allows the internal updateChangedFlags to be called here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class BannerFragmentAdView5(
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
        // Every captured value goes back unchanged except changedBits, which is OR-ed with 1
        // before updateChangedFlags; for example, stored bits 0b110 become 0b111.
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
