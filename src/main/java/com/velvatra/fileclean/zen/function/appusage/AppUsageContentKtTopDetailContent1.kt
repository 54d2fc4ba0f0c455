/*
 * Restart lambda for TopDetailContent. It calls the composable again with the saved view model and
 * changed flags, setting the lowest bit and normalizing them through updateChangedFlags.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

internal class AppUsageContentKtTopDetailContent1(
    private val vm: AppUsageViewmodel,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        TopDetailContent(vm, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
    }
}
