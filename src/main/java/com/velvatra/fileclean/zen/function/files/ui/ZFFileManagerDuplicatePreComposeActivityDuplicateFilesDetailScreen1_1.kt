/*
 * Reads the owner's duplicate-file details each time the list body runs and hands them, with both
 * listeners, to the row factory.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.foundation.lazy.LazyListScope

/** Content of the duplicate files LazyColumn. */
internal val ZFFileManagerDuplicatePreComposeActivityDuplicateFilesDetailScreen1_1: (owner: ZFFileManagerDuplicatePreComposeActivity, onTopItemClickListener: com.velvatra.fileclean.zen.function.files.ui.ValueListener, onContentClickListener: com.velvatra.fileclean.zen.function.files.ui.ValueListener) -> (LazyListScope.() -> Unit) = { owner, onTopItemClickListener, onContentClickListener ->
    {
        // A null value emits no rows, not even the top item. An empty list gives one row. Three
        // files give four rows: index 0 is the top item and 1 to 3 are files.
        owner.obtainDuplicateFilesDetailsData().value?.let {
            // one extra slot in front for the top item
            items(
                it.size + 1,
                itemContent = ZFFileManagerDuplicatePreComposeActivityDuplicateFilesDetailScreen1_1_1_1(owner, it, onTopItemClickListener, onContentClickListener)
            )
        }
    }
}
