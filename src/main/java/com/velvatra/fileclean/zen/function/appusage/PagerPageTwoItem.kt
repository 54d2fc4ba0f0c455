/*
 * Draws one page-two row through AppUsageItem2 with false as the third argument; the first
 * argument is true only when index is the last position of topUsageList.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PagerPageTwoItem(
    private val items: List<UsageMsg>,
    private val viewmodel: AppUsageViewmodel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        AppUsageItem2(
            index == viewmodel.topUsageList.value.size - 1, items[index], false, viewmodel
        )
    }

}
