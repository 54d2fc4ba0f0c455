/*
 * Content lambda that draws StoragePermissionDialog.Content, or skips it when Compose allows.
 */
package com.velvatra.fileclean.zen.function.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class StoragePermissionViewCreatedAction(private val dialog: StoragePermissionDialog) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The group is skipped only when the masked flags equal 2 and the composer is skipping.
        // For example, changed=2 gives 2 and 0xb=2, so it can skip, while changed=3 gives 3, so
        // Content always runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1559122556, changed, -1,
                    "com.velvatra.fileclean.zen.function.dialog.ZFStoragePermissionDialog.onViewCreated.<anonymous> (ZFStoragePermissionDialog.kt:91)"
                )
            }
            dialog.Content(composer, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
