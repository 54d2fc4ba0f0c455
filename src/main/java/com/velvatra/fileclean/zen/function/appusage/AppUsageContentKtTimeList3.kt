/*
 * Restart lambda for TimeList, used when Compose recomposes that scope. It calls TimeList again
 * with the saved BoxScope, view model and changed flags. The lowest flag bit is set and the mask
 * goes through updateChangedFlags.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

internal class AppUsageContentKtTimeList3(
    private val thisTimeList: BoxScope,
    private val vm: AppUsageViewmodel,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        TimeList(
            thisTimeList,
            vm,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(changed or 1)
        )
    }
}
