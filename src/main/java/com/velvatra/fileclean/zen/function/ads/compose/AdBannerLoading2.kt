/*
 * Restarts AdBannerLoading with the modifier and flag bits captured from its first call, so that
 * composable can be run again with a new Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class AdBannerLoading2(
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(

        composer: Composer,
        changed: Int

    ) {
        // The changed argument is ignored; the stored bits are used instead, with bit 0 set to
        // force the call rather than let it skip.
        AdBannerLoading(
            modifier,
            composer,
            updateChangedFlags(changedBits or 1),
            defaultBits
        )
    }

}
