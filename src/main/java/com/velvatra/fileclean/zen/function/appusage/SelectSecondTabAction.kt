package com.velvatra.fileclean.zen.function.appusage

class SelectSecondTabAction(
    private val viewmodel: AppUsageViewmodel,
) : Function0<Unit> {
    override fun invoke() {
        // Index 1 is the second pager page, which TabScrollAction scrolls to.
        viewmodel.selectedTab.intValue = 1
    }
}
