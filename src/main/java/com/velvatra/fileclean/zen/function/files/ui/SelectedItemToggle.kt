/*
 * Toggles an item's selection: it flips the item against the displayed checked state, adds it to
 * or removes it from the activity's selected items, and pushes the new count and checked value to
 * the activity's states.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.MutableState
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem

/**
 * Event callback for SelectedItem
 * @property item SelectItem
 * @property activity ZFFileManagerPreviewActivity
 * @property checked MutableState<Boolean>
 */
internal class SelectedItemToggle(
    private val item: SelectItem,
    private val activity: ZFFileManagerPreviewActivity,
    private val checked: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The new value is the inverse of the shown state, not of item.checked.
        item.checked = !checked.value
        if (item.checked) {
            activity.selectedItems.add(item)
            activity.selectedCountState.value = activity.selectedItems.size
        } else {
            activity.selectedItems.remove(item)
            activity.selectedCountState.value = activity.selectedItems.size
        }
        activity.checkedState.value = item.checked
    }
}
