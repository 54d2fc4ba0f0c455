/*
 * Returns the label id at the selected range index, which must be in bounds.
 */
package com.velvatra.fileclean.zen.function.appusage

internal class AppUsageContentKtTopDetailContent2121(private val vm: AppUsageViewmodel) :
    Function0<Int?> {
    override fun invoke(): Int =
        vm.rangeLabelIds.get(vm.selectedRange.intValue)
}
