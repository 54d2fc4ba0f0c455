/*
 * Sends a processing-page-show event with the function's track source and recall and
 * finish-recommendation flags; it suspends, so it must be called from a coroutine.
 */
package com.velvatra.fileclean.zen.function.clean.result

import kotlinx.reflect.full.EventFacade

internal class PageShowTracker(
    private val activity: ZFCleanResultActivity,
    private val vm: CleanResultViewModel
) {

    suspend operator fun invoke() {
        val source = vm.functionType.trackSource
        EventFacade.track(
            null,
            "event_processing_page_show", hashMapOf(
                "source" to source,
                "from_recall" to vm.isFromRecall,
                "from_finish" to vm.isFromRecommend
            )
        )
    }
}
