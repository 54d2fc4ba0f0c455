/*
 * Lays out the main page body: a full-size white Box that holds a column with the tab pager above
 * the bottom navigation. The header and a status-bar backdrop are drawn on top of that column.
 * Because swiping is switched off, the page changes only through pagerState.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velvatra.fileclean.zen.function.compose.DrawerHolder
import com.velvatra.fileclean.zen.function.theme.AppColors
import com.velvatra.fileclean.zen.function.util.compose.statusBarsHeight

internal class ZFMainActivityMainScaffold23(
    private val activity: ZFMainActivity,
    private val drawerState: DrawerHolder,
    private val pagerState: PagerState,
    private val tabs: SnapshotStateList<String>,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Because swiping is disabled, the page moves only when pagerState is scrolled in
                // code, as the bottom navigation and the tabIndex effect do. Two pages on each
                // side are kept composed, so both tabs stay alive when switching.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    beyondViewportPageCount = 2,
                    userScrollEnabled = false,
                ) { page ->
                    MainTabContent(page, tabs, activity)
                }
                ZFMainActivity.renderBottomNavigation(activity, pagerState, tabs)
            }

            // The header and spacer come after the column in the Box, so they are drawn over its
            // top edge instead of pushing the pager down.
            ZFMainActivity.renderHeader(activity, drawerState)
            // Backdrop behind the status bar
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .background(AppColors.Overlay20)
                    .statusBarsHeight()
            )
        }
    }
}
