/*
 * Handles a tap on a pager tab. A tap on a page other than the current one logs an event for known
 * tags and animates the pager to that page.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.pager.PagerState
import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabClickHandler(
    private val index: Int,
    private val pagerState: PagerState,
    private val tags: List<String>,
    private val scope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {

        if (index != pagerState.currentPage) {
            // tags must hold an entry at index. Tags other than the two listed log nothing.
            when (tags[index]) {
                "manager" -> EventFacade.trackEvent("event_home_click")
                "toolbox" -> EventFacade.trackEvent("event_toolbox_click")
            }
            // Launched in scope because the scroll animation suspends.
            scope.launch { pagerState.animateScrollToPage(index) }
        }
    }
}
