/*
 * Adds one lazy item for each entry of topUsageList, read when the list content is built; every
 * row gets a null content type and is drawn by PagerPageTwoItem.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.foundation.lazy.LazyListScope

internal class PagerPageTwoList(private val viewmodel: AppUsageViewmodel) {

    operator fun invoke(lazyListScope: LazyListScope) =
        with(lazyListScope) {
            viewmodel.topUsageList.value.let { items ->
                items(
                    count = items.size,
                    contentType = PagerPageTwoContentType(items)::invoke
                ) { PagerPageTwoItem(items, viewmodel).invoke(this, it) }
            }
        }

}
