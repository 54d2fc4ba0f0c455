package com.velvatra.fileclean.zen.function.clean.result

import kotlinx.reflect.full.c1be4xt04OPwGrSUP

internal class PageShowTracker(
    private val activity: ZFCleanResultActivity,
    private val vm: CleanResultViewModel
) {

    suspend operator fun invoke() {
        val source = vm.functionType.trackSource
        // Both from_ flags are computed from the activity each time this runs, alongside the
        // function type's trackSource.
        c1be4xt04OPwGrSUP.viI01a5xpPvdktGknEb(
            null,
            "event_processing_page_show", hashMapOf(
                "source" to source,
                "from_recall" to vm.isFromRecall,
                "from_finish" to vm.isFromRecommend
            )
        )
    }
}
