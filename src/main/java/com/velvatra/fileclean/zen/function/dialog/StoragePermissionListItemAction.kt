/*
 * Restart lambda that replays StoragePermissionDialog.ListItem with the same icon and text
 * resource ids and the captured flags with their lowest bit set; the Int argument is not read.
 */
package com.velvatra.fileclean.zen.function.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class StoragePermissionListItemAction(private val dialog: StoragePermissionDialog, private val icResId: Int, private val contentResId: Int, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Restarts ListItem with the recorded arguments and change flags
        dialog.ListItem(icResId, contentResId, composer, updateChangedFlags(changed or 1))
    }
}
