/*
 * Fills a LazyColumn with one row per list element, each drawn by ItemContentLambda, with no key
 * and content types supplied by ItemContentTypeLambda.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.foundation.lazy.LazyListScope

internal class ContentPageListLambda(
    private val list: List<Any>,
    private val activity: ZFFlowSortActivity,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // One ItemContentLambda is built per call and shared by every row.
        val itemContent = ItemContentLambda(list, activity, list)
        lazyColumn.items(list.size, null, ItemContentTypeLambda(list)) { index ->
            itemContent(this, index)
        }
    }
}
