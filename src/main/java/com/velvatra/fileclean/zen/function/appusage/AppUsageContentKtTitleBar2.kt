/*
 * Restart lambda for TitleBar. On recomposition it calls TitleBar again with the saved title
 * resource id and changed flags, lowest bit set, after updateChangedFlags.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

internal class AppUsageContentKtTitleBar2(private val titleResId: Int, private val changed: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        TitleBar(titleResId, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
    }
}
