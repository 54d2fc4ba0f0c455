/*
 * Restarts AdFragmentLayout with the modifier, fragment and FragmentManager captured from its
 * earlier call, plus the stored changed and default bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class AdFragmentLayout3(
    private val modifier: Modifier,
    private val adsFragment: Fragment,
    private val fragmentManager: FragmentManager,
    private val changedBits: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(

        composer: Composer,
        changed: Int

    ) {
        // The incoming changed value is unused; the captured bits get bit 0 set to force the call
        // and pass through updateChangedFlags, while the default bits go unchanged.
        AdFragmentLayout(
            modifier,
            adsFragment,
            fragmentManager,
            composer,
            updateChangedFlags(changedBits or 1),
            defaultBits
        )
    }

}
