/*
 * Renders the app usage screen in Compose from the state held by AppUsageViewmodel.
 * AppUsageScaffold is the entry point: it shows a permission dialog until usage access is granted,
 * then a loading view during the first load, and after that ContentView with a ring chart and a
 * two-page list. A shared isLoading flag doubles as the open state of the range drop-down:
 * HeaderDate toggles it, TimeList shows the drop-down while it is true, and picking a range or
 * tapping the content sets it back to false. Changing selectedRange re-runs refreshData, and
 * selectedTab is kept in step with the pager in both directions.
 */
package com.velvatra.fileclean.zen.function.appusage

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdConfigEntity
import com.velvatra.fileclean.zen.function.ads.compose.BannerFragmentAdView
import com.velvatra.fileclean.zen.function.ads.compose.rememberExpressFragmentAds
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.theme.AppColors
import com.velvatra.fileclean.zen.function.theme.displayFontFamily
import com.velvatra.fileclean.zen.function.util.compose.FitSystemWindowSpace as StatusBarSpacer
import com.velvatra.fileclean.zen.function.util.compose.LoadingContent
import com.velvatra.fileclean.zen.function.util.compose.dpToPx
import com.velvatra.fileclean.zen.function.util.compose.clickAlpha as noRippleClick
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * App 使用详情布局
 */

@Composable
fun TopDetailContent(viewmodel: AppUsageViewmodel) {


    // Keeps the viewmodel's state holder and reads its value here, so this composable recomposes
    // when the summary changes and draws nothing while the summary has no data.
    val usageSummaryState = remember { viewmodel.usageSummary }
    if (usageSummaryState.value.data.isEmpty()) {
        return
    }
    val resource = LocalContext.current.resources
    // Turns each (time, name) slice into (share of the total, name). For example, times 60, 30 and
    // 30 become 0.5, 0.25 and 0.25. derivedStateOf recomputes this only when the summary state
    // changes.
    val realSortInfo by remember {
        derivedStateOf {
            AppUsageContentKtTopDetailContentRealSortInfo21(resource, usageSummaryState)().let { slices -> slices.map { (time, name) -> time.toFloat() / slices.sumOf { it.first } to name } }
        }
    }

    // The arcs and the legend squares both look up a colour by the same slice index, so a slice's
    // legend entry matches its arc.
    val colors = remember {
        mutableStateListOf(
            Color(0xFFE03EFF), Color(0xFF14A7FF), Color(0xFF20E15F), Color(0xFFFF7C32)
        )
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 35.dp, bottom = 40.dp)
    ) {

        // The ring box takes about 70% of the width and is kept square by aspectRatio. The legend
        // column below uses the rest of the width.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.70277774f)
                .padding(start = 27.dp, end = 32.dp)
                .aspectRatio(1f)
        ) {

            // The stroke width is converted to pixels so it can be used both as the Stroke width
            // and as the inset of the arc bounds.
            val strokeWidth = 18.dp.dpToPx()
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // each entry is drawn as a ring segment proportional to its share
                var startAngle = -90f
                realSortInfo.forEachIndexed { index, (ratio, _) ->
                    val sweepAngle = ratio * 360f
                    // The arc bounds are inset by half the stroke on each side, so the centred
                    // stroke stays inside the canvas instead of being clipped at its edge.
                    drawArc(
                        color = colors[index],
                        startAngle = startAngle,
                        sweepAngle = sweepAngle,
                        useCenter = false,
                        topLeft = Offset(strokeWidth / 2, strokeWidth / 2),
                        size = Size(size.width - strokeWidth, size.height - strokeWidth),
                        style = Stroke(width = strokeWidth)
                    )
                    // Each segment starts where the previous one ended. With shares 0.5, 0.25 and
                    // 0.25, the sweeps are 180°, 90° and 90°, starting at -90° (twelve o'clock).
                    startAngle += sweepAngle
                }
            }

            // The viewmodel's totalHours and totalMinutes feed the two numbers shown in the middle
            // of the ring.
            val timeDay by remember { viewmodel.totalHours }
            val timeHours by remember { viewmodel.totalMinutes }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = 34.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                val string = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = AppColors.Overlay80,
                            fontSize = 28.sp,
                            fontFamily = displayFontFamily
                        )
                    ) {
                        // toLong and toInt drop any fractional part, so only whole numbers appear
                        // in the centre text.
                        append(timeDay.toLong().toString())
                        append(" ")
                        append(stringResource(R.string.pd))
                        append(" ")
                        append(timeHours.toInt().toString())
                        append(stringResource(R.string.pe))
                    }
                }
                Text(
                    text = string,
                    textAlign = TextAlign.Center,
                    lineHeight = 34.sp
                )


                // Looks up the label resource of the selected range, so the subtitle changes when
                // selectedRange changes.
                val string2 by remember {
                    derivedStateOf { viewmodel.rangeLabelIds[viewmodel.selectedRange.intValue] }
                }

                Text(
                    text = stringResource(string2),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = AppColors.Overlay50,
                        fontSize = 14.sp
                    )
                )

            }
        }


        // The legend fills the remaining part of the width and is aligned to the end of the outer
        // box. It lists the slices in the same order as the arcs.
        Column(
            modifier = Modifier
                .fillMaxWidth(1 - 0.70277774f)
                .align(Alignment.CenterEnd),
            verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start
        ) {
            realSortInfo.forEachIndexed { pie: Int, (_, title: String) ->
                val color = colors[pie]
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(color, RoundedCornerShape(2.dp))
                    )
                    Text(
                        title,
                        modifier = Modifier.padding(horizontal = 6.dp),
                        style = TextStyle(
                            color = AppColors.Overlay80,
                            fontSize = 12.sp
                        )
                    )
                }
            }
        } //圆环右边名称 end
    }

}

@Composable
fun BoxScope.TimeList(viewmodel: AppUsageViewmodel) {
    val context = LocalContext.current
    // Keyed on the selected range, so refreshData runs on first composition and again each time
    // another range is picked.
    LaunchedEffect(viewmodel.selectedRange.intValue) {
        viewmodel.refreshData(context)
    }

    // isLoading is used here as the visibility of the range drop-down. HeaderDate's button flips
    // it, and ContentView's tap handler clears it.
    val isChartLoading: Boolean by viewmodel.isLoading

    AnimatedVisibility(
        visible = isChartLoading,
        modifier = Modifier.align(Alignment.TopEnd),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp))) {
            // Adds one row per range label. The last flag tells TimeItem not to draw a divider
            // under the final row.
            viewmodel.rangeLabelIds.forEachIndexed { index, labelId ->
                TimeItem(labelId, index, index == viewmodel.rangeLabelIds.lastIndex) {
                    // Picking a range updates selectedRange, which restarts the LaunchedEffect
                    // above and so reloads data. It also closes the drop-down.
                    viewmodel.selectedRange.intValue = it
                    viewmodel.isLoading.value = false
                }
            }
        }
    }
}

@Composable
fun ContentView(viewmodel: AppUsageViewmodel) {
    // Keeps the same state holder as TimeList and HeaderDate, so a tap here can close their
    // drop-down.
    val state = remember { viewmodel.isLoading }
    val titleHeight = ZFAppUsageActivity.LocalTitleBarHeight.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = titleHeight)
    ) {

        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        detectTapGestures {
                            // Any tap on the content area closes the range drop-down.
                            state.value = false
                        }
                    }) {
                TopDetailContent(viewmodel)
                // BottomLayout gets weight(1f), so it takes the height left below the ring
                // section.
                BottomLayout(
                    viewmodel,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                )
            }
        }

    }

}

/**
 * Draws one range row, with a divider unless it is the last row. Taps are throttled per row: a tap
 * is passed to onChange with this row's index only if at least 800 ms have passed since the last
 * accepted tap on the same row. Because the timestamp starts at 0, the first tap always passes.
 */
@Composable
fun ColumnScope.TimeItem(text: Int, index: Int, boolean: Boolean, onChange: (Int) -> Unit) {
    val lastClickTime = remember {
        mutableLongStateOf(0L)
    }
    Box(modifier = Modifier
        .fillMaxWidth()
        .weight(1f)
        .clickable(enabled = true) {
            // ignore repeated taps within 800 ms
            val now = System.currentTimeMillis()
            // For example, with an accepted tap at t=1000, a tap at 1500 is ignored, and one at
            // 1800 is accepted and becomes the new reference time.
            if (now - lastClickTime.longValue >= 800) {
                lastClickTime.longValue = now
                onChange(index)
            }
        }) {
        Text(
            text = stringResource(text),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .align(Alignment.Center),
            color = AppColors.TimeItemText,
            fontSize = 14.sp,
            maxLines = 1
        )
    }
    // The divider is half a dp high and is placed after every row except the last.
    if (!boolean) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(AppColors.Overlay10))
    }

}

@Composable
fun HeaderDate(viewmodel: AppUsageViewmodel) {
    val isFirstLoad = remember { viewmodel.isFirstLoad }
    // The date button is hidden until the first load has finished.
    if (isFirstLoad.value) return
    val dateList by remember {
        derivedStateOf { viewmodel.rangeLabelIds[viewmodel.selectedRange.intValue] }
    }
    val isLoading = remember { viewmodel.isLoading }
    // The arrow points up while the drop-down is open and down while it is closed.
    val iconResId by remember {
        derivedStateOf { if (isLoading.value) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down }
    }


    val titleHeight = ZFAppUsageActivity.LocalTitleBarHeight.current
    Box(
        modifier = Modifier
            .height(titleHeight)
            .fillMaxWidth()
            .padding(end = 16.dp), //header日期
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .height(30.dp)
                .border(1.dp, Color.White, RoundedCornerShape(8.dp))
                .padding(1.dp)
                .background(AppColors.HalfWhite, RoundedCornerShape(8.dp))
                .clickable {
                    // Toggles the shared flag that TimeList uses as its visibility, so this button
                    // opens and closes the drop-down.
                    isLoading.value = !isLoading.value
                }
                .padding(start = 14.dp, end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(dateList), style = TextStyle(
                color = AppColors.Overlay80,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            ))
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.padding(start = 4.5.dp)
            )
        }

    }
}

// true while the package exists and is not in the stopped state
fun isUserPackage(ctx: Context, pkg: String?): Boolean = try {
    // getApplicationInfo throws NameNotFoundException for a package that is not installed, and the
    // catch below turns that into false.
    val ai = ctx.packageManager.getApplicationInfo(pkg!!, 0)
    (ai.flags and ApplicationInfo.FLAG_STOPPED) == 0
} catch (_: PackageManager.NameNotFoundException) {
    false
}

@Composable
fun AppUsageScaffold(loadFinish: () -> Unit) {
    // viewModel() gives the instance scoped to the current ViewModelStoreOwner, so the composables
    // below share the same state.
    val viewmodel = viewModel<AppUsageViewmodel>()
    val context = LocalContext.current

    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current



    // When the settings screen started through this launcher returns, data is refreshed whatever
    // the result code is.
    val permissionLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            viewmodel.refreshData(context)
        }


    // Wrapping loadFinish in rememberUpdatedState lets the delayed first-load action call the
    // newest callback, even if recomposition passed a different lambda meanwhile.
    val currentLoadFinish = rememberUpdatedState(newValue = loadFinish)
    val isFirstLoad = remember { viewmodel.isFirstLoad }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)) {
        val value = remember { viewmodel.showPermissionHint }
        // While showPermissionHint is true, only the permission dialog is shown. On dismissal, the
        // screen checks access again: if access is granted, the hint is hidden and data reloads,
        // otherwise the screen is left through the back dispatcher.
        if (value.value) {
            AppUsagePerDialog(true, onDismissRequest = {
                if (viewmodel.hasUsageAccess(context)) {
                    value.value = false
                    viewmodel.refreshData(context)
                } else {
                    dispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                }
            }, onConfirmClick = {
                UsageAccessSettingsAction(permissionLauncher)()
            })
        } else {

            //背景
            val brush = Brush.verticalGradient(
                colors = listOf(
                    Color(0xFFD7F1FF), Color.White,
                )
            )
            // During the first load the gradient fills the whole screen. After that it covers only
            // a top block with a 1200:1100 aspect ratio.
            if (isFirstLoad.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(brush)
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1200f / 1100f)
                        .background(brush = brush)
                )
            }



            Column(
                modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top
            ) {

                // The status-bar spacer and the banner come first, so the title, header and
                // content start below them.
                StatusBarSpacer()
                BannerAdView()

                Box(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)) {

                    // These children are stacked in one Box. TimeList comes last, so its
                    // drop-down, aligned to the top end, is drawn over the title and content.
                    TitleBar(R.string.ac)

                    HeaderDate(viewmodel)

                    if (isFirstLoad.value) {
                        //首次加戴

                        val loadId = painterResource(R.drawable.l4)
                        // Keyed on Unit, so the delayed finish action starts once when the loading
                        // view enters composition and is cancelled if it leaves.
                        LaunchedEffect(Unit) {
                            LoadFinishDelayAction(currentLoadFinish)()
                        }
                        LoadingContent(
                            loadId, R.string.ae
                        )


                    } else {
                        //正常数据展示
                        ContentView(viewmodel)
                    }
                    TimeList(viewmodel)
                }
            }
        }


    }
}

@Composable
fun BottomLayout(viewmodel: AppUsageViewmodel, modifier: Modifier) {

    Column(modifier = modifier.padding(bottom = 12.dp)) {
        // Tab colours and the indicator position animate whenever selectedTab changes, whether it
        // was changed by a tap or by swiping the pager.
        val firstTabColor by animateColorAsState(
            if (viewmodel.selectedTab.intValue == 0) Color.White else AppColors.Overlay50,
            label = ""
        )
        val selectedTab = viewmodel.selectedTab
        val secondTabColor by animateColorAsState(
            if (selectedTab.intValue == 1) Color.White else AppColors.Overlay50,
            label = ""
        )
        val indicatorBias by animateFloatAsState(
            if (selectedTab.intValue == 0) -1f else 1f,
            label = ""
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(Color(0x0F006EFF), RoundedCornerShape(14.dp))
                .height(48.dp)
                .padding(4.dp)
        ) {
            // The half-width pill is placed by horizontal bias: -1 puts it over the left tab and 1
            // over the right tab, and values in between appear while the animation runs.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .fillMaxHeight()
                    .background(Color(0xFF006EFF), RoundedCornerShape(10.dp))
                    .align(BiasAlignment(indicatorBias, 0f))
            )
            Row(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                            viewmodel.selectedTab.intValue = 0
                        }
                ) {
                    Text(
                        text = stringResource(R.string.gf),
                        modifier = Modifier.align(Alignment.Center),
                        color = firstTabColor,
                        fontSize = 14.sp,
                        fontWeight = if (selectedTab.intValue == 0) FontWeight.Medium else FontWeight.Normal,
                        maxLines = 1
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                            viewmodel.selectedTab.intValue = 1
                        }
                ) {
                    Text(
                        text = stringResource(R.string.ps),
                        modifier = Modifier.align(Alignment.Center),
                        color = secondTabColor,
                        fontSize = 14.sp,
                        fontWeight = if (selectedTab.intValue == 1) FontWeight.Medium else FontWeight.Normal,
                        maxLines = 1
                    )
                }
            }
        }

        // The pager has exactly two pages, matching the two tabs.
        val pagerState = rememberPagerState(pageCount = { 2 })

        LaunchedEffect(pagerState) {
            // Swiping the pager writes its settled page into selectedTab.
            snapshotFlow { pagerState.currentPage }.collect {
                viewmodel.selectedTab.intValue = it
            }
        }

        // Tapping a tab changes selectedTab, and this effect then scrolls the pager to that page.
        // Together with the collector above, tabs and pages stay in step.
        LaunchedEffect(selectedTab.intValue) {
            pagerState.animateScrollToPage(viewmodel.selectedTab.intValue)
        }

        HorizontalPager(
            state = pagerState, modifier = Modifier.fillMaxSize()
        ) { page ->
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Page 0 lists usageSortList with bars showing duration. Page 1 lists topUsageList
                // with bars showing launch counts.
                items(if (page == 0) viewmodel.usageSortList.value else viewmodel.topUsageList.value) { item ->
                    AppUsageItem2(page == 0, item, page == 0, viewmodel)
                }
            }
        }
    }
}

@Composable
fun BannerAdView() {
    val context = LocalContext.current
    // Outside a BaseTaskActivity there is no fragment manager to host the banner, so nothing is
    // shown.
    val baseTaskActivity = (context as? BaseTaskActivity) ?: return
    val adId = AdConfigEntity.appUsage.cleanBanner
    // The ad id gets a prefix depending on where the activity was opened from: recall_ when
    // isFromRecall is true, otherwise main_. The result is used both as the ad key and as the page
    // name.
    val formattedAdId =
        "${adId?.let { if (baseTaskActivity.isFromRecall) "recall_$it" else "main_$it" }}"
    val bannerState = rememberExpressFragmentAds(formattedAdId)
    val fragmentActivityManager = baseTaskActivity.supportFragmentManager

    BannerFragmentAdView(
        ads = bannerState,
        fragmentManager = fragmentActivityManager,
        pageName = formattedAdId
    )
}

@Composable
fun AppUsageItem2(
    selectChartTab: Boolean,
    m: UsageMsg,
    showBarAsDuration: Boolean,
    viewmodel: AppUsageViewmodel
) {

    val context = LocalContext.current

    // The bar shows this app's share of the total. For example, a usage time of 30 against a total
    // of 120 gives 0.25, a quarter-filled bar. A total of zero gives an empty bar instead of a
    // division.
    val progress = if (showBarAsDuration) {
        if (viewmodel.totalUsageTime.value.toLong() == 0L) 0f else m.usageTime / viewmodel.totalUsageTime.value.toFloat()
    } else {
        if (viewmodel.totalLaunchCount.value.toLong() == 0L) 0f else m.useTimes / viewmodel.totalLaunchCount.value.toFloat()
    }

    // An empty package name skips the package manager lookup and counts as false.
    val isUserApp = if (TextUtils.isEmpty(m.packageName)) false else isUserPackage(context, m.packageName!!)

    // The button is enabled only for an app with a non-zero share, that is not this app itself,
    // and that isUserPackage accepts.
    val enabled = progress > 0f && !TextUtils.equals(context.packageName, m.packageName) && isUserApp

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .padding(start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val appIcon = m.appIcon
            // Falls back to a bundled drawable when the item has no icon of its own.
            val painter: Painter = if (appIcon == null) {
                painterResource(R.drawable.l5)
            } else {
                rememberDrawablePainter(appIcon)
            }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(28.dp)
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, end = 15.dp)
            ) {
                Text(
                    m.appName,
                    style = TextStyle(
                        color = AppColors.Overlay80,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The track and the usage text split the row in a 106:65 ratio. The inner box
                    // fills the track by progress.
                    Box(
                        modifier = Modifier
                            .weight(106f)
                            .height(6.dp)
                            .background(Color(0xFFF8FAF9), RoundedCornerShape(24.dp))
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(progress)
                                .fillMaxHeight()
                                .background(Color(0xFF006EFF), RoundedCornerShape(24.dp))
                        )
                    }
                    // The duration page shows the preformatted time string. The launch page
                    // formats the launch count through a string resource.
                    val usageText = if (showBarAsDuration) {
                        m.usageTimeStr
                    } else {
                        stringResource(R.string.lc, m.useTimes)
                    }
                    Text(
                        usageText.orEmpty(),
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(65f),
                        color = AppColors.UsageText,
                        fontSize = 12.sp
                    )
                }
            }
            val buttonColor = if (enabled) Color(0xFF006EFF) else Color(0xFFC5DEFF)
            // A disabled button uses a lighter fill. Its click handler is turned off through
            // clickable(enabled) and also checks the flag again before opening the app's settings.
            Box(
                modifier = Modifier
                    .sizeIn(minWidth = 62.dp, minHeight = 28.dp, maxHeight = 28.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .clickable(enabled = enabled) {
                        if (enabled) {
                            AppUsageViewmodel.openAppSettings(context, m.packageName)
                        }
                    }
                    .background(buttonColor)
                    .padding(horizontal = 4.dp)
            ) {
                Text(
                    stringResource(R.string.ow),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 2.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

}


/**
 * Draws a title row whose height comes from LocalTitleBarHeight, with a back icon that goes
 * through the back dispatcher and a single-line title.
 */
@Composable
fun TitleBar(title: Int) {
    val titleHeight = ZFAppUsageActivity.LocalTitleBarHeight.current
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(titleHeight),
        horizontalArrangement = Arrangement.Start
    ) {

        Image(painter = painterResource(R.drawable.l7),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically)
                .noRippleClick {
                    // Uses the back dispatcher instead of finishing the activity directly, so any
                    // registered back callbacks still run.
                    dispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                })
        Text(
            text = stringResource(title),
            color = AppColors.TitleText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            modifier = Modifier
                .padding(start = 18.dp)
                .align(Alignment.CenterVertically)
        )
    }
}
