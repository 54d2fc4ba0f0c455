/*
 * Second restart lambda for TopDetailContent with the same effect. It calls the composable again
 * with the saved view model and a changed mask whose lowest bit is set, after updateChangedFlags.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

internal class AppUsageContentKtTopDetailContent3(
    private val vm: AppUsageViewmodel,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
   override fun invoke(composer: Composer, i: Int) {
      TopDetailContent(vm, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
   }
}
