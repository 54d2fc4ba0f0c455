/*
 * Adds one lazy item for each entry of usageSortList, read when the list content is built; every
 * row gets a null content type and is drawn by PagerPageOneItem.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.foundation.lazy.LazyListScope

internal class PagerPageOneList(private val viewmodel: AppUsageViewmodel) {

    operator fun invoke(lazyListScope: LazyListScope) =
        with(lazyListScope) {
            viewmodel.usageSortList.value.let { items ->
                items(
                    count = items.size,
                    contentType = PagerPageOneContentType(items)::invoke
                ) { PagerPageOneItem(items, viewmodel).invoke(this, it) }
            }
        }

}
