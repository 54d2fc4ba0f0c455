/*
 * Restart lambda that calls headerDate again with the stored view model and changed flags, lowest
 * bit forced on; its int argument is ignored.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2

internal class HeaderDateContent2(
    private val vm: AppUsageViewmodel,
    private val changed: Int,
) : Function2<Composer?, Int?, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int?,
    ) {
        return headerDate(vm, p1, updateChangedFlags(changed or 1))
    }
}
