/*
 * Renders one LazyColumn slot by its index. Slot 0 is the top item, whose click goes through the
 * owner's mode check. Every later slot is a file row followed by a divider, and its click reports
 * the slot index and its item.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem

/** Item content of the duplicate files list: index 0 is the top item, the others are files. */
internal val ZFFileManagerDuplicatePreComposeActivityDuplicateFilesDetailScreen1_1_1_1: (owner: ZFFileManagerDuplicatePreComposeActivity, items: List<SelectItem>, onTopItemClickListener: com.velvatra.fileclean.zen.function.files.ui.ValueListener, onContentClickListener: com.velvatra.fileclean.zen.function.files.ui.ValueListener) -> (@Composable LazyItemScope.(Int) -> Unit) = { owner, items, onTopItemClickListener, onContentClickListener ->
    {
        // The slot count is the list size plus one, so in practice only index 0 reaches this
        // branch.
        if (it <= 0) {
            ZFFileManagerDuplicatePreComposeActivityDuplicateFilesTopItem(
                onTopClickListener = ZFFileManagerDuplicatePreComposeActivityDuplicateFilesDetailScreen1_1_1_1_1_2(owner, onTopItemClickListener)
            )
        } else {
            Column {
                // Slot indexes are shifted by one against the list, so slot 3 shows items[2].
                val model = items[it - 1]
                // The row gets the zero-based list position, but the click handler is given the
                // raw slot index and subtracts one itself.
                owner.FileItemView(
                    position = it - 1,
                    item = model,
                    onClick = ZFFileManagerDuplicatePreComposeActivityDuplicateFilesDetailScreen1_1_1_1_2_1(it, onContentClickListener, items)
                )
                // A divider follows each file row; the top item has none.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFFf0f0fa), thickness = 1.dp
                )
            }
        }
    }
}
