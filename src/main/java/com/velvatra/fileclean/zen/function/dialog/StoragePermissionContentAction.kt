/*
 * Restart lambda that reruns StoragePermissionDialog.Content with the captured change flags, with
 * their lowest bit set; the Int argument is not read.
 */
package com.velvatra.fileclean.zen.function.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class StoragePermissionContentAction(private val dialog: StoragePermissionDialog, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Restarts Content with the recorded change flags
        dialog.Content(composer, updateChangedFlags(changed or 1))
    }
}
