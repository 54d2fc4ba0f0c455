/*
 * Builds the main screen: a tab pager wrapped in a modal drawer, followed by an ad-loading view.
 * The pager starts on the page given by vm.badgeCount and then follows activity.tabIndex through
 * the effect below. The drawer holder is created from vm.drawerState, and a back press closes the
 * drawer while it is open. The pager state, drawer holder and tab list are passed down to
 * ZFMainActivityMainScaffold23, which renders the page body.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velvatra.fileclean.zen.function.common.StandaloneAdLoadingView
import com.velvatra.fileclean.zen.function.compose.ModalDrawerHost
import com.velvatra.fileclean.zen.function.compose.rememberDrawerHolder
import com.velvatra.fileclean.zen.function.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ZFMainActivityMainScaffold2(
    private val activity: ZFMainActivity,
    private val vm: FunctionMainViewModel,
    private val scope: CoroutineScope,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        val badgeCount by remember { vm.badgeCount }
        // The tab list is remembered once, so its two entries survive recomposition, and its size
        // is the pager's page count.
        val tabs = remember { mutableStateListOf("manager", "toolbox") }
        // The page count is a provider that rereads tabs.size each time it is called.
        // remember(tabs) keys it on the list instance, which stays the same across recompositions,
        // so the provider is not rebuilt.
        val pagerState = rememberPagerState(
            initialPage = badgeCount,
            initialPageOffsetFraction = 0.0f,
            pageCount = remember(tabs) { ZFMainActivityMainScaffold2PagerState(tabs) }
        )

        // This restarts whenever tabIndex changes, so a tab_index written by onCreate or
        // onNewIntent scrolls the pager without recreating the composition.
        LaunchedEffect(activity.tabIndex.intValue) {
            pagerState.scrollToPage(activity.tabIndex.intValue)
        }

        val drawerValue by remember { vm.drawerState }
        // The drawer holder is built from the value in vm.drawerState, and the back handler and
        // the drawer host both work through this holder.
        val drawerState = rememberDrawerHolder(drawerValue)

        // This handler is enabled only while the drawer is open, so a back press then closes the
        // drawer instead of reaching the activity. close is a suspend call, which is why it is
        // launched in scope.
        BackHandler(
            enabled = drawerState.drawerState.currentValue == DrawerValue.Open,
            onBack = { scope.launch { drawerState.close() } }
        )

        // The corner order is top-start, top-end, bottom-end, bottom-start. Only the start-side
        // corners are rounded at 20dp, and Dp.Hairline leaves the end-side corners square.
        ModalDrawerHost(
            drawerContent = { MainRightModalDrawerContent(activity) },
            drawerState = drawerState,
            drawerShape = RoundedCornerShape(20.dp, Dp.Hairline, Dp.Hairline, 20.dp),
            drawerBackgroundColor = Color.White,
            scrimColor = AppColors.Overlay80,
            content = { ZFMainActivityMainScaffold23(activity, drawerState, pagerState, tabs)() }
        )
        StandaloneAdLoadingView(activity.adLoading)
    }
}
