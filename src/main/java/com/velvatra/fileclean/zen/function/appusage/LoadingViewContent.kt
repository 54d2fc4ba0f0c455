/*
 * Compose restart body for the loading view: it opens a restart group, emits nothing beyond
 * optional trace markers, and re-registers a fresh instance as the group's update scope. The
 * finishState callback is only carried into that next instance and is never called here.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2

internal class LoadingViewContent(
    private val finishState: () -> Unit,
    private val changed: Int,
) : Function2<Composer?, Int?, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int?,
    ) {
        val updatedChanged = updateChangedFlags(changed or 1)
        val composer = p1!!.startRestartGroup(615121594)
        // The group is skipped only when the lowest flag bit is clear and the composer reports
        // that it may skip.
        if ((updatedChanged and 1) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The loading view emits no content of its own, only its restart group.
            if (isTraceInProgress()) {
                traceEventStart(
                    615121594,
                    updatedChanged,
                    -1,
                    "com.velvatra.fileclean.zen.function.appusage.LoadingView (AppUsageContent.kt:201)",
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // endRestartGroup returns null when the group read no state; otherwise the new instance,
        // built with the adjusted flags, lets Compose rerun this body.
        composer.endRestartGroup()?.updateScope(LoadingViewContent(finishState, updatedChanged))
    }
}
