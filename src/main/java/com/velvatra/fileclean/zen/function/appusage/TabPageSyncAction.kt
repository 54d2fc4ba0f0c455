/*
 * Watches the pager's current page and passes each distinct value to an EventCollector built with
 * the view model and 1. Since snapshotFlow never completes, invoke suspends until its coroutine is
 * cancelled.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.velvatra.fileclean.zen.EventCollector

class TabPageSyncAction(
    private val pagerState: PagerState,
    private val viewmodel: AppUsageViewmodel,
) {
    suspend operator fun invoke() {
        snapshotFlow { pagerState.currentPage }
            .collect(EventCollector(viewmodel, 1))
    }
}
