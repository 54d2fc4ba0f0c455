/*
 * Builds the lazy grid body for the duplicate-file screen. It reads the provider's
 * fileListLiveData value once and emits one padded column per entry, each drawn by the activity's
 * FileItemView with its index.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class DuplicateGridContent(
    private val activity: ZFFileManagerDuplicateFileActivity
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        val fileDataProvider = activity.fileDataProvider
        val duplicateGroups = fileDataProvider.fileListLiveData.value
        // A null value, as before anything is loaded, adds no items and leaves the grid empty.
        if (duplicateGroups != null) {
            // count equals the list size, so currentItem runs from 0 to size minus 1 and indexes
            // the same snapshot read above.
            lazyGridScope.items(
                count = duplicateGroups.size,
                itemContent = { currentItem ->
                    Column(
                        modifier = Modifier.padding(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 12.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // appUsageTracker is force-unwrapped, so it must be set before items
                        // compose, or this throws NullPointerException.
                        activity.FileItemView(
                            index = currentItem,
                            file = duplicateGroups[currentItem],
                            listener = activity.appUsageTracker!!
                        )
                    }
                }
            )
        }
    }
}
