package com.velvatra.fileclean.zen.function.files.ui

import com.velvatra.fileclean.zen.function.files.core.models.SelectItem

/** Click on a file row; list index 0 is the top item, so the file sits at [index] - 1. */
internal val ZFFileManagerDuplicatePreComposeActivityDuplicateFilesDetailScreen1_1_1_1_2_1: (index: Int, listener: com.velvatra.fileclean.zen.function.files.ui.ValueListener, items: List<SelectItem>) -> (() -> Unit) = { index, listener, items ->
    {
        // The index must be at least 1, because list index 0 is the top item. For example, list
        // index 3 reads items[2].
        listener.onEvent(index, items[index - 1])
    }
}
