/*
 * Draws one page-one row through AppUsageItem2 with true as the third argument; the first argument
 * is true only when index is the last position of usageSortList.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PagerPageOneItem(
    private val items: List<UsageMsg>,
    private val viewmodel: AppUsageViewmodel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        AppUsageItem2(
            index == viewmodel.usageSortList.value.size - 1, items[index], true, viewmodel
        )
    }

}
