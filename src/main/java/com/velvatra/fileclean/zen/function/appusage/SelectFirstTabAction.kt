package com.velvatra.fileclean.zen.function.appusage

class SelectFirstTabAction(
    private val viewmodel: AppUsageViewmodel,
) : Function0<Unit> {
    override fun invoke() {
        // Index 0 is the first pager page, which TabScrollAction scrolls to.
        viewmodel.selectedTab.intValue = 0
    }
}
