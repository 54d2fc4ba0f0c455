/*
 * Reacts to selection events on the duplicate preview screen; mode chooses between toggling one
 * entry and toggling a whole group. Both paths change the activity's selectedItems and each
 * SelectItem's checked flag together. They then refresh the bottom bar, the select-all state and
 * the adapter, in that order. Group toggling expects the adapter's items to hold the group entry
 * at index 0, followed by SelectItem entries.
 */
package com.velvatra.fileclean.zen.function.files.ui

import com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import kotlinx.reflect.full.EventFacade
import java.io.Serializable

class DuplicatePreListener(
    @JvmField val activity: ZFFileManagerDuplicatePreActivity,
    @JvmField val mode: Int
) : ValueListener {
    override fun onResult(item: Serializable) {
        when (mode) {
            0 -> {
                val selectItem = item as SelectItem
            }
            else -> {
                val duplicateFile = item as DuplicateFile
            }
        }
    }

    override fun onEvent(type: Int, data: Any?) {
        when (mode) {
            0 -> {
                val selectItem = data as SelectItem
                // The list change is based on the old checked value, which is flipped only
                // afterwards: an unchecked item is added and a checked one is removed.
                if (selectItem.checked) {
                    activity.selectedItems.remove(selectItem)
                } else {
                    activity.selectedItems.add(selectItem)
                }
                selectItem.checked = !selectItem.checked
                ZFFileManagerDuplicatePreActivity.Companion.updateBottomBar(activity)
                ZFFileManagerDuplicatePreActivity.Companion.updateSelectAll(activity)
                activity.adapter!!.notifyDataSetChanged()
            }
            else -> {
                val duplicateGroup = data as DuplicateFile
                val items = activity.adapter!!.items
                // The sublist skips index 0 and is a view over the adapter's own items, so flag
                // changes reach the shown objects; an empty item list makes subList throw.
                val duplicatesList = items.subList(
                    1,
                    activity.adapter!!.items.size
                ) as List<SelectItem>
                // A checked group means deselect all: every flag is cleared and selectedItems is
                // emptied, while the group's own flag is left as it is here.
                if (duplicateGroup.checked) {
                    for (selectItem in duplicatesList) {
                        selectItem.checked = false
                    }
                    activity.selectedItems.clear()
                } else {
                    // The event is tracked only when selecting, with trackSource sent as
                    // file_type.
                    EventFacade.trackEvent("event_file_selected_click", "file_type", activity.trackSource)
                    // Clearing first keeps entries from an earlier selection from being added
                    // twice by the loop below.
                    activity.selectedItems.clear()
                    // Every duplicate except the first one gets selected
                    for ((index, selectItem) in duplicatesList.withIndex()) {
                        // With three duplicates, the first stays unchecked and the other two are
                        // checked and added.
                        if (index == 0) {
                            selectItem.checked = false
                        } else {
                            selectItem.checked = true
                            activity.selectedItems.add(selectItem)
                        }
                    }
                }
                ZFFileManagerDuplicatePreActivity.Companion.updateBottomBar(activity)
                ZFFileManagerDuplicatePreActivity.Companion.updateSelectAll(activity)
                activity.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
