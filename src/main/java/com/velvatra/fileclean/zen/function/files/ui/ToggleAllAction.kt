/*
 * Flips the select-all flag and makes every duplicate group match it, then refreshes the selection
 * state and reassigns fileGroups so observers see the change.
 */
package com.velvatra.fileclean.zen.function.files.ui

class ToggleAllAction(
    private val activity: ZFFileManagerDuplicateFileActivity
) : () -> Unit {
    override fun invoke() {
        activity.selectAll.value = !activity.selectAll.value
        val groupsState = activity.fileGroups
        val currentGroups = groupsState.value
        // If fileGroups holds null, only the flag flips and the selection lists stay untouched.
        currentGroups?.let { groups ->
            val newState = activity.selectAll.value
            groups.forEach { group -> group.checked = newState }
            if (newState) {
                // Both lists are emptied first so earlier picks are not added twice.
                activity.selectedGroups.clear()
                activity.selectedItems.clear()
                activity.selectedGroups.addAll(groups)
                // Example: a group of three copies adds the copies at index 1 and 2 to
                // selectedItems, and the copy at index 0 is kept.
                groups.forEach { group ->
                    val items = group.mediums
                    // The first copy of each group stays unchecked, the others are selected
                    items.forEachIndexed { index, currentItem ->
                        currentItem.checked = index > 0
                        if (index > 0) {
                            activity.selectedItems.add(currentItem)
                        }
                    }
                }
            } else {
                // Only items held in selectedItems are unchecked here; groups were already set
                // false by the loop above.
                activity.selectedItems.forEach { item ->
                    item.checked = false
                }
                activity.selectedGroups.forEach { group ->
                    group.checked = false
                }
                activity.selectedGroups.clear()
                activity.selectedItems.clear()
            }

            activity.updateSelectionState()
        }
        groupsState.value = currentGroups
    }
}
