/*
 * Returns the label resource id that rangeLabelIds holds at the currently selected range index.
 */
package com.velvatra.fileclean.zen.function.appusage

internal class HeaderDateDateResId(
    private val vm: AppUsageViewmodel,
) : () -> Int? {
    override fun invoke(): Int? {
        return vm.rangeLabelIds[vm.selectedRange.intValue]
    }
}
