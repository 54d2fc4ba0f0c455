/*
 * Jumps the pager without animation to the page whose index matches the view model's selectedTab
 * value.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.foundation.pager.PagerState

class TabScrollAction(
    private val pagerState: PagerState,
    private val viewmodel: AppUsageViewmodel,
) {
    suspend operator fun invoke() {
        pagerState.scrollToPage(viewmodel.selectedTab.intValue)
    }
}
