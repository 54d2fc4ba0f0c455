/*
 * Draws one page of the bottom pager as a full-size lazy column, with page 0 filled by
 * PagerPageOneList from usageSortList.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class BottomPagerContent(private val viewmodel: AppUsageViewmodel) {

    @Composable
    operator fun PagerScope.invoke(page: Int) {
        if (page == 0) {
            LazyColumn(Modifier.fillMaxSize()) {
                PagerPageOneList(
                    viewmodel
                ).invoke(this)
            }
        } else {
            // Any page index other than 0, negative ones included, falls through to the
            // topUsageList page.
            LazyColumn(Modifier.fillMaxSize()) { PagerPageTwoList(viewmodel).invoke(this) }
        }
    }

}
