/*
 * Builds the LazyColumn body: one lazy item for each entry of privacyImageMap, each a column with
 * the group title followed by a wrapping row of images. An image is drawn selected when its path
 * is in selectImageState. The map's entries are copied to a list on every invocation so items can
 * be fetched by index.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** LazyColumn content of ZFPhotoPrivacyActivity.MainContent: a titled row of images for each group. */
@OptIn(ExperimentalLayoutApi::class)
internal class LazyColumnContent(
    private val state: State<PhotoPrivacyState>,
    private val activity: ZFPhotoPrivacyActivity,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val entries = state.value.privacyImageMap.entries.toList()
        // Without a key, items are identified by position, so reordering groups shifts any item
        // state to a different group; null contentType treats all items as one type.
        scope.items(entries.size, key = null, contentType = { null }) { idx ->
            val entry = entries[idx]

            Column(
                modifier            = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                activity.ImageItemTitle(entry.key)

                FlowRow(
                    modifier            = Modifier
                        .fillMaxWidth()
                        .padding(
                            start  = 6.dp,
                            end    = 6.dp,
                            bottom = 8.dp,
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalArrangement   = Arrangement.Top,
                    maxItemsInEachRow     = Int.MAX_VALUE,
                ) {
                    for (medium in entry.value) {
                        // Selection is matched by path; for example, if selectImageState holds a
                        // medium's path, that medium renders with selected = true, while every
                        // other medium renders with selected = false.
                        val isChecked = medium.path in state.value.selectImageState
                        activity.ImageItem(medium = medium, selected = isChecked)
                    }
                }
            }
        }
    }
}
