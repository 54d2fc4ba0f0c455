/*
 * Restartable wrapper that renders StoragePermissionDialog.Content inside its own restart group,
 * with tracing when a trace is active.
 */
package com.velvatra.fileclean.zen.function.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags

class StoragePermissionPreviewAction(private val dialog: StoragePermissionDialog, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val changedFlags = updateChangedFlags(changed or 1)
        // The same key opens the group and tags the trace event.
        val restartComposer = composer.startRestartGroup(-446381428)
        if (isTraceInProgress()) {
            traceEventStart(
                -446381428, changedFlags, -1,
                "com.velvatra.fileclean.zen.function.dialog.ZFStoragePermissionDialog.Preview (ZFStoragePermissionDialog.kt:315)"
            )
        }
        dialog.Content(restartComposer, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // When a scope is returned, a new action carrying changedFlags becomes its restart lambda,
        // so recomposition calls this invoke again.
        restartComposer.endRestartGroup()?.updateScope(StoragePermissionPreviewAction(dialog, changedFlags))
    }
}
