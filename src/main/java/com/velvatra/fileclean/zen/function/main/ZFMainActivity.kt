/*
 * Builds the home screen as a Compose tree. onCreate calls setContent with renderMainScaffold,
 * which gets a FunctionMainViewModel and supplies it through localViewModel. The page composables
 * read their item states from that view model, and every card or button tap goes through
 * toNextFuncAct. That method checks that required apps are installed, may run a standalone ad
 * while adLoading is true, and then routes through FunctionRouteHelper. The activity's tabIndex
 * state is set from the "tab_index" intent extra in both onCreate and onNewIntent, and a lifecycle
 * observer refreshes the view model through ActivityResumeObserver on each resume.
 */
package com.velvatra.fileclean.zen.function.main

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.isAdsAllowed
import com.ralrobex.similarphoto.SimilarPhotoMgr
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.ads.NativeStyle
import com.velvatra.fileclean.zen.function.ads.compose.BigNativeExpressView
import com.velvatra.fileclean.zen.function.ads.compose.rememberExpressAds
import com.velvatra.fileclean.zen.function.base.BaseActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.base.ZFBackAppInterceptDialog
import com.velvatra.fileclean.zen.function.compose.DrawerHolder
import com.velvatra.fileclean.zen.function.dialog.ZFNotificationPermissionDialog
import com.velvatra.fileclean.zen.function.files.core.control.FileDataProvider
import com.velvatra.fileclean.zen.function.main.me.setting.SettingPage
import com.velvatra.fileclean.zen.function.main.utils.FunctionRouteHelper
import com.velvatra.fileclean.zen.function.rateus.FiveStarPraiseManager
import com.velvatra.fileclean.zen.function.theme.AppColors
import com.velvatra.fileclean.zen.function.theme.SecondaryTextColor
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import com.velvatra.fileclean.zen.function.util.compose.NoIndication
import com.velvatra.fileclean.zen.function.util.compose.dpToPx
import com.velvatra.fileclean.zen.function.util.compose.drawNinePathDrawable as imageBackground
import com.velvatra.fileclean.zen.function.util.compose.statusBarsHeight as statusBarsPaddingCompat
import kotlinx.coroutines.launch

/**
 * Hosts the home screen. The companion helpers take the activity as an explicit parameter, while
 * the member composables reach it through this@ZFMainActivity. Both pass it on to toNextFuncAct
 * for routing.
 */
class ZFMainActivity : BaseActivity() {

    companion object{


        /**
         * Has no default, so reading it outside a provider throws through error(...). For that
         * reason renderManagerGcContent, renderManagerContent and renderToolboxContent must run
         * inside the CompositionLocalProvider in renderMainScaffold. Being static, a change to the
         * provided value recomposes the whole provided subtree instead of tracking individual
         * readers.
         */
        val localViewModel = staticCompositionLocalOf<FunctionMainViewModel> {
            error("No FunctionMainViewModel provided")
        }

        fun showBackAppInterceptDialog(activity: ZFMainActivity) {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            // Showing a DialogFragment commits a transaction, which throws once the state is
            // saved, so the method returns quietly in that case and when the manager is destroyed.
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
            // This tag differs from the "dialog" tag checked in onCreate, so the
            // notification-permission guard there does not count this dialog.
            ZFBackAppInterceptDialog().show(fragmentManager, "BackAppInterceptDialog")
        }

        /**
         * Adds one grid cell that renders the given item.
         */
        fun addGridItem(
            activity: ZFMainActivity,
            scope: LazyGridScope,
            state: MutableState<FileManagerItem>
        ) {
            // The cell that the compiled lambda GridItemContent draws (that file stays out).
            scope.item {
                // Reads state.value inside the item lambda, so the cell recomposes when the view
                // model replaces the FileManagerItem. A tap routes by the item's current type. The
                // background is applied before the padding, so the colour fills the full 78dp cell
                // while the content sits inset by 14dp and 12dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(78.dp)
                        .background(state.value.backgroundColor, RoundedCornerShape(18.dp))
                        .padding(start = 14.dp, end = 12.dp)
                        .clickable { toNextFuncAct(activity, state.value.type) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(painter = painterResource(state.value.iconResId), contentDescription = null)
                    Column(modifier = Modifier.padding(start = 8.dp)) {
                        Text(
                            text = stringResource(state.value.titleResId),
                            style = TextStyle(color = AppColors.Overlay80, fontSize = 16.sp, fontWeight = FontWeight.Medium),
                        )
                        // Unlike the title, the content is a plain string taken from the item
                        // rather than a resource id, so the view model can supply computed text.
                        Text(
                            text = state.value.content,
                            style = TextStyle(color = SecondaryTextColor, fontSize = 12.sp),
                            modifier = Modifier.padding(top = 6.dp),
                        )
                    }
                }
            }
        }

        /**
         * Draws a 48dp bar placed below the status-bar inset. The title uses weight(1f), which
         * takes the remaining width and pushes the menu image to the end. Tapping the image calls
         * drawerHolder.open() inside a coroutine.
         */
        @Composable
        fun renderHeader(
            activity: ZFMainActivity,
            drawerHolder: DrawerHolder
        ) {
            // This scope is tied to the composition, so an open() still running is cancelled if
            // the header leaves the composition.
            val coroutineScope = rememberCoroutineScope()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPaddingCompat()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.ab),
                    style = TextStyle(
                        fontSize = 20.sp,
                        color = AppColors.Accent,
                        fontWeight = FontWeight.Bold
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp)
                )
                Image(
                    painter = painterResource(id = R.drawable.mv),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .clickable { coroutineScope.launch { drawerHolder.open() } },
                )
            }
        }

        /**
         * Each icon/label pair's index doubles as the pager page it selects: tapping entry i
         * scrolls pagerState to page i, and the entry is tinted with the active colour while
         * currentPage equals i.
         */
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        fun renderBottomNavigation(
            activity: ZFMainActivity,
            pagerState: PagerState,
            tabs: List<Any>
        ) {
            // Remembered so the pairs are built once per composition. Their order fixes the
            // mapping from tab to page.
            val items = remember {
                mutableStateListOf(
                    R.drawable.mk to R.string.hm,
                    R.drawable.ml to R.string.hn
                )
            }
            val coroutineScope = rememberCoroutineScope()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
            ) {
                // Worked example: on page 1, entry 0 gets 0xFFBACBE5 and entry 1 gets 0xFF006EFF.
                // Because currentPage is read here, the row recomposes as the pager settles on a
                // new page.
                items.forEachIndexed { index, (iconRes, labelRes) ->
                    val color = Color(if (index == pagerState.currentPage) 0xFF006EFF else 0xFFBACBE5)
                    // scrollToPage jumps straight to the page without animating, and runs in the
                    // remembered coroutine scope.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clickable { coroutineScope.launch { pagerState.scrollToPage(index) } },
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(color)
                        )
                        Text(
                            stringResource(id = labelRes),
                            style = TextStyle(
                                color = color,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                            modifier = Modifier.padding(top = 2.dp)
                        )
                    }
                }
            }
        }

        /**
         * Runs the checks in a fixed order and returns early from each: first the required-app
         * checks (each showing a toast on failure), then the ad gate, and only then the route to
         * the function screen. The source "home" and false are passed on both routing paths.
         */
        fun toNextFuncAct(activity: ZFMainActivity, type: FunctionType) {
            // Applies only to WHAT_APPS_CLEAN. When the named package is not found, it shows
            // R.string.gd and stops without routing.
            if (type == FunctionType.WHAT_APPS_CLEAN && !isAppInstalled(activity, "com.whatsapp")) {
                FileSizeFormatter.showToast(R.string.gd, activity)
                return
            }
            // Passes if either of the two package names is installed. Only when both are missing
            // does it show R.string.gc and stop.
            if (type == FunctionType.TIKTOK_CLEAN) {
                if (!isAppInstalled(activity, "com.ss.android.ugc.trill")
                    && !isAppInstalled(activity, "com.zhiliaoapp.musically")
                ) {
                    FileSizeFormatter.showToast(R.string.gc, activity)
                    return
                }
            }
            // Example: if enterStandalone is "x", adId becomes "main_x". If it is null, adId is
            // "", the isEmpty check fails and the code routes directly with no ad.
            val adId = type.adConfig.enterStandalone?.let { "main_$it" } ?: ""
            // Both the non-empty id and isAdsAllowed must hold before an ad is attempted.
            // Otherwise the else branch routes immediately.
            if (!TextUtils.isEmpty(adId) && isAdsAllowed(null, adId)) {
                // adLoading stays true for the length of the ad flow. The completion callback
                // clears it and only then routes, so navigation waits until the loader calls back.
                activity.adLoading.value = true
                AdsLoaderControl.loadStandaloneAdsAndShow(AdsLoaderControl.instance, activity, adId) {
                    activity.adLoading.value = false
                    FunctionRouteHelper.jumpFunctionAct(activity, type, "home", false)
                }
            } else {
                FunctionRouteHelper.jumpFunctionAct(activity, type, "home", false)
            }
        }

        /**
         * getPackageInfo returns normally for an installed package and throws
         * NameNotFoundException for a missing one, which maps to true or false. A null
         * packageManager also counts as not installed. Other exception types are not caught here.
         */
        private fun isAppInstalled(activity: ZFMainActivity, packageName: String): Boolean {
            val packageManager = activity.packageManager ?: return false
            return try {
                packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

    }

    /**
     * Compose int state that starts at 0 and is overwritten only by a non-negative "tab_index"
     * extra from onCreate or onNewIntent.
     */
    val tabIndex = mutableIntStateOf(0)
    /**
     * Compose state set by toNextFuncAct while a standalone ad is loading and cleared in the
     * loader's completion callback.
     */
    val adLoading: MutableState<Boolean> = mutableStateOf(false)

    val settings = SettingPage()

    /**
     * Gets the view model with viewModel(), which inside this activity's setContent is scoped to
     * the activity. It also wires a resume refresh, installs the composition locals, and then
     * builds ZFMainActivityMainScaffold2 and invokes it as the composable body.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderMainScaffold() {
        val uxc: FunctionMainViewModel = viewModel()
        val context: Context = LocalContext.current
        val lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle
        val inspectionMode: Boolean = LocalInspectionMode.current
        val coroutineScope = rememberCoroutineScope()

        // Keyed on lifecycle, so the observer is added once and removed on dispose or when the
        // lifecycle object changes, which stops observers from piling up. A lifecycle that is
        // already resumed delivers ON_RESUME to a newly added observer, so the refresh also runs
        // on first composition.
        DisposableEffect(lifecycle) {
            // The inspection-mode check skips the refresh in previews, where no real activity
            // lifecycle or data exists.
            val observer = LifecycleEventObserver { _, event ->
                if (!inspectionMode && event == Lifecycle.Event.ON_RESUME) {
                    // A new ActivityResumeObserver is built on every resume event, sharing the
                    // same view model and composition coroutine scope.
                    ActivityResumeObserver(inspectionMode, uxc, this@ZFMainActivity, coroutineScope).refreshOnResume()
                }
            }
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }

        // Inside this provider, NoIndication replaces the default press indication for every
        // clickable, and a null overscroll configuration turns off the overscroll effect for
        // scrollable content.
        CompositionLocalProvider(
            localViewModel provides uxc,
            LocalIndication provides NoIndication.instance,
            LocalOverscrollConfiguration provides null
        ) {
            // The pager with the header, the bottom tabs and the settings drawer.
            ZFMainActivityMainScaffold2(this@ZFMainActivity, uxc, coroutineScope)()
        }
    }

    /**
     * Each call remembers its own ad holder for the same placement id. renderToolboxContent calls
     * it twice, so the toolbox shows two independent native ad slots.
     */
    @Composable
    fun renderToolboxNative() {
        val adHolder = rememberExpressAds(
            "main_toolbox_tab_native_express",
            NativeStyle.CUSTOM_MAIN
        )
        // The two padding calls add up: 16dp on each side, 16dp on top and 4dp below. The clip
        // then squares only the top-start corner and rounds the rest to 20dp.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 4.dp)
        BigNativeExpressView(
            adHolder,
            modifier.clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 20.dp,
                    bottomEnd = 20.dp,
                    bottomStart = 20.dp
                )
            )
        )
    }

    /**
     * Draws a full-width row with an icon, a title and content column, and a trailing arrow.
     * remember keeps the State object from the first composition, and the values still update
     * because each field is read through .value.
     */
    @Composable
    fun renderManagerListItem(
        state: State<FileManagerItem>
    ) {
        val itemState = remember { state }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .height(78.dp)
                .clickable {
                    // Routes by the item's current type, read at click time.
                    toNextFuncAct(this@ZFMainActivity, itemState.value.type)
                }
                .background(
                    color = itemState.value.backgroundColor,
                    shape = RoundedCornerShape(20.dp)
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                modifier = Modifier.padding(start = 20.dp),
                painter = painterResource(id = itemState.value.iconResId),
                contentDescription = null,
            )
            // weight(1f) gives this column all the width between the leading icon and the trailing
            // arrow. align(Top) with 20dp top padding places the text near the top of the 78dp row
            // instead of centring it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .sizeIn(minHeight = 40.dp)
                    .padding(horizontal = 16.dp)
                    .padding(top = 20.dp)
                    .align(Alignment.Top)
            ) {
                Text(
                    text = stringResource(id = itemState.value.titleResId),
                    style = TextStyle(
                        color = AppColors.Overlay80,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
                // The content line uses a fainter colour than the title, and its text comes
                // straight from the item rather than a resource.
                Text(
                    text = itemState.value.content,
                    modifier = Modifier.padding(top = 5.dp),
                    style = TextStyle(
                        fontSize = 12.sp, color = AppColors.Overlay50
                    )
                )
            }
            Image(
                modifier = Modifier.padding(end = 20.dp),
                painter = painterResource(id = R.drawable.mr),
                contentDescription = null
            )
        }
    }

    /**
     * Takes the caller's RowScope so that weight(1f) is available. renderToolboxContent places two
     * of these with a 16dp spacer between them, so each gets half of the remaining width.
     */
    @Composable
    fun renderToolboxItem1(scope: RowScope, state: State<ToolboxItem>) {
        val itemState = remember { state }
        // apply makes the scope the receiver, which lets Modifier.weight resolve inside the Row
        // below.
        scope.apply {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(72.dp)
                    .background(
                        color = itemState.value.color,
                        shape = RoundedCornerShape(18.dp)
                    )
                    .clickable {
                        toNextFuncAct(this@ZFMainActivity, itemState.value.type)
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier.padding(start = 16.dp),
                    painter = painterResource(id = itemState.value.iconResId),
                    contentDescription = null,
                )
                Text(
                    text = stringResource(id = itemState.value.titleResId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    style = TextStyle(
                        fontSize = 14.sp,
                        color = AppColors.Overlay80,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.sp,
                    )
                )
            }
        }
    }

    /**
     * Draws a 128dp card tinted with the item colour at 10% alpha. The icon and title row sits at
     * the top, and a 44dp full-width button is anchored at the bottom and gives feedback while
     * pressed.
     */
    @Composable
    fun renderToolboxItem2(state: State<ToolboxItem>) {
        val itemState = remember { state }
        // derivedStateOf recomputes the tint only when itemState.value.color changes.
        val backgroundColor by remember {
            derivedStateOf { itemState.value.color.copy(alpha = 0.1f) }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .padding(horizontal = 16.dp)
                .height(128.dp)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(18.dp)
                )
                .padding(horizontal = 20.dp)
        ) {
            Row(
                modifier = Modifier.padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = itemState.value.iconResId),
                    contentDescription = null,
                )
                Text(
                    modifier = Modifier
                        .padding(horizontal = 12.dp),
                    text = stringResource(id = itemState.value.titleResId),
                    style = TextStyle(
                        color = AppColors.Overlay80,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                    )
                )
            }
            // Holds the button's current fill. It starts at the item colour from first composition
            // and is changed only by the press handler.
            val buttonColor = remember { mutableStateOf(itemState.value.color) }
            // pointerInput is keyed on the item colour, so the gesture detector restarts when the
            // colour changes. onPress darkens the fill to 80% alpha, tryAwaitRelease suspends
            // until the finger lifts or the gesture is cancelled, and then the full colour is
            // restored. onTap fires only for a completed tap and routes by type.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 14.dp)
                    .height(44.dp)
                    .pointerInput(itemState.value.color) {
                        detectTapGestures(
                            onPress = {
                                buttonColor.value = itemState.value.color.copy(alpha = 0.8f)
                                tryAwaitRelease()
                                buttonColor.value = itemState.value.color
                            },
                            onTap = {
                                toNextFuncAct(this@ZFMainActivity, itemState.value.type)
                            }
                        )
                    }
                    .background(
                        color = buttonColor.value,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .align(Alignment.BottomCenter)
            ) {
                // White bold label centred in the button, from R.string.bp.
                Text(
                    text = stringResource(id = R.string.bp),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
            }
        }
    }

    /**
     * Draws the storage card. It stacks a bottom-aligned nine-patch backdrop, an illustration, a
     * ring gauge with two labelled values, and a white button that always routes to GARBAGE_CLEAN.
     * All numbers come from the view model's totalSizeState, which is read through localViewModel.
     */
    @Composable
    fun renderManagerGcContent() {
        val uxc: FunctionMainViewModel = localViewModel.current
        // Remembers the State object itself, so reads of .value below still track the view model's
        // updates.
        val gcState = remember { uxc.totalSizeState }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
        ) {
            // Bottom-aligned backdrop whose height comes from its width through the fixed aspect
            // ratio. It is painted through imageBackground with R.drawable.i_.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .aspectRatio(2.1176472f)
                    .imageBackground(R.drawable.i_)
            )
            // The illustration's 35dp bottom padding and its aspect ratio set most of the outer
            // Box's height, since the Box wraps its tallest child.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 35.dp)
                    .padding(horizontal = 16.dp)
                    .aspectRatio(1.4385965f),
                painter = painterResource(
                    id = R.drawable.i9
                ),
                contentDescription = null,
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 36.dp)
                    .padding(horizontal = 16.dp)
            ) {
                // Converted to pixels because Stroke takes its width in pixels, not dp.
                val strokeWidth = 18.dp.dpToPx()
                // A square box whose width is a fixed fraction of the row. Its vertical bias of -1
                // pins it to the top, and its horizontal bias shifts it left of centre.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.29268292f)
                        .aspectRatio(1f)
                        .align(BiasAlignment(-0.6637931f, -1.0f))
                ) {
                    // Maps a percentage to degrees. For example, a useProgressIn100 of 25 gives 25
                    // * 360 / 100 = 90 degrees, a quarter ring. It is recomputed only when the
                    // value changes.
                    val sweepAngle by remember {
                        derivedStateOf { gcState.value.useProgressIn100 * 360f / 100f }
                    }
                    Canvas(modifier = Modifier.fillMaxSize()) {
                        // startAngle -90 starts the arc at 12 o'clock and sweeps clockwise.
                        // useCenter false with a round-capped stroke draws an open ring rather
                        // than a pie slice.
                        drawArc(
                            color = Color(0xFF006EFF),
                            startAngle = -90f,
                            sweepAngle = sweepAngle,
                            useCenter = false,
                            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                        )
                    }
                    // The same percentage is formatted into R.string.hl and centred inside the
                    // ring.
                    Text(
                        text = stringResource(R.string.hl, gcState.value.useProgressIn100),
                        modifier = Modifier.align(Alignment.Center),
                        style = TextStyle(
                            color = AppColors.GaugeText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                // End-aligned column sized to a fixed fraction of the width, holding the used and
                // total labels.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.42682928f)
                        .align(Alignment.CenterEnd)
                ) {
                    // Shows the used amount first, then after a 10dp gap the total, both from the
                    // same state snapshot.
                    StorageItemTitleComposable(R.string.q_, gcState.value.use)
                    Spacer(modifier = Modifier.height(10.dp))
                    StorageItemTitleComposable(R.string.g0, gcState.value.total)
                }
            }
            // The target alpha is changed by the press handler, and animateFloatAsState smooths
            // the change so the button fades to 0.6 while held and back to 1 on release.
            val buttonAlpha = remember { mutableFloatStateOf(1f) }
            val animatedAlpha = animateFloatAsState(targetValue = buttonAlpha.floatValue, label = "")
            val context = LocalContext.current
            // pointerInput is keyed on context, so the detector restarts only if the context
            // changes. The alpha modifier comes before the background, so the white fill fades
            // too.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 50.dp)
                    .padding(bottom = 57.dp)
                    .height(40.dp)
                    .alpha(animatedAlpha.value)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .pointerInput(context) {
                        detectTapGestures(
                            onPress = {
                                buttonAlpha.floatValue = 0.6f
                                tryAwaitRelease()
                                buttonAlpha.floatValue = 1f
                            },
                            onTap = {
                                toNextFuncAct(this@ZFMainActivity, FunctionType.GARBAGE_CLEAN)
                            }
                        )
                    }
                    .align(Alignment.BottomCenter)
            ) {
                // Bold blue label from R.string.ma, centred in the white button.
                Text(
                    text = stringResource(R.string.ma),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color(0xFF006EFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }

    /**
     * Lays out the manager page: a gradient backdrop behind a scrolling column. The column is
     * padded below the status bar and a 48dp header band, and holds the storage card, a 2×2 media
     * grid and six list rows.
     */
    @Composable
    fun renderManagerContent(activity: ZFMainActivity) {
        val uxc: FunctionMainViewModel = localViewModel.current

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Shared by the backdrop's offset and the column's verticalScroll, so one scroll
            // position drives both.
            val scrollState = rememberScrollState()
            // Header gradient follows the content scroll
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.0714285f)
                    .offset { IntOffset(0, -scrollState.value) }
                    .background(
                        Brush.verticalGradient(
                            0f to Color(0xFFCDF1FE),
                            0.68f to Color(0xFFCDF1FE),
                            0.98f to Color.White,
                            1f to Color.White
                        )
                    )
            )
            // The status-bar padding comes first and the 48dp padding after it, which keeps the
            // content clear of the header bar drawn over this page.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPaddingCompat()
                    .padding(top = 48.dp)
                    .verticalScroll(scrollState)
            ) {
                activity.renderManagerGcContent()

                // A LazyVerticalGrid inside a verticalScroll column needs a bounded height,
                // because nesting it under unbounded constraints throws at layout. The fixed
                // height here is 78 * 2 + 16 = 172dp.
                val spacing = 16.dp
                // Two rows of 78dp cards plus the row spacing
                val gridHeight = 78.dp * 2 + spacing
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(gridHeight),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Cells fill left to right, then top to bottom, so call order sets the grid
                    // layout: video and images on the first row, audio and documents on the second.
                    addGridItem(activity, this, uxc.videoItem)
                    addGridItem(activity, this, uxc.imageItem)
                    addGridItem(activity, this, uxc.audioItem)
                    addGridItem(activity, this, uxc.docItem)
                }

                // Small gap after the grid. Each list row adds its own 16dp top padding.
                Spacer(modifier = Modifier.height(4.dp))
                // The rows appear top to bottom in call order, and each routes by its own item
                // type when tapped.
                activity.renderManagerListItem(uxc.similarPhotoItem)
                activity.renderManagerListItem(uxc.photoPrivacyItem)
                activity.renderManagerListItem(uxc.largeFileItem)
                activity.renderManagerListItem(uxc.duplicateItem)
                activity.renderManagerListItem(uxc.apkItem)
                activity.renderManagerListItem(uxc.downloadedItem)
                // Bottom spacing so the last row does not sit flush against the scroll end.
                Spacer(modifier = Modifier.height(22.dp))
            }
        }
    }

    /**
     * Lays out the toolbox page: a pair of half-width tools, then tall tool cards with two native
     * ad slots placed between them. The 48dp and status-bar paddings are applied in the opposite
     * order to the manager page, but the total top offset is the same.
     */
    @Composable
    fun renderToolboxContent(activity: ZFMainActivity) {
        val uxc: FunctionMainViewModel = localViewModel.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 48.dp)
                .statusBarsPaddingCompat()
                .verticalScroll(rememberScrollState())
        ) {
            // This Row supplies the RowScope that renderToolboxItem1 needs for its weight(1f).
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .padding(horizontal = 16.dp)
            ) {
                activity.renderToolboxItem1(this, uxc.appUsageItem)
                Spacer(modifier = Modifier.width(16.dp))
                activity.renderToolboxItem1(this, uxc.flowMonitorItem)
            }
            // First ad slot, placed between the half-width pair and the first tall card.
            activity.renderToolboxNative()
            activity.renderToolboxItem2(uxc.notifyCleanItem)
            activity.renderToolboxItem2(uxc.whatAppsCleanItem)
            // Second ad slot with its own remembered holder, placed before the last tall card.
            activity.renderToolboxNative()
            activity.renderToolboxItem2(uxc.tiktokCleanItem)
            Spacer(modifier = Modifier.height(14.dp))
        }
    }

    /**
     * The order of steps matters. The window is set up and the content installed first, then the
     * optional permission dialog, back handling, tracking, data preloading, the tab extra and the
     * rating manager hook.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // LAYOUT_FULLSCREEN with a transparent status bar lets content draw under the status bar.
        // The composables offset for this themselves through statusBarsPaddingCompat.
        window?.let { win ->
            win.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            win.statusBarColor = android.graphics.Color.TRANSPARENT
        }

        setContent {
            renderMainScaffold()
        }


        // Offered only when the app's isVerified flag is false, the device runs API 33 or above
        // (where notification permission is granted at runtime), notifications are disabled, and
        // no fragment tagged "dialog" exists. That last check stops a duplicate dialog when the
        // fragment manager restores one after recreation.
        if (!MApp.instance.isVerified && Build.VERSION.SDK_INT >= 33
            && !NotificationManagerCompat.from(this).areNotificationsEnabled()
            && supportFragmentManager.findFragmentByTag("dialog") == null
        ) {
            ZFNotificationPermissionDialog().show(supportFragmentManager, "dialog")
        }

        // Registers a back callback that receives the activity, so back presses go through
        // MainBackPressCallback.
        onBackPressedDispatcher.addCallback(MainBackPressCallback(this))
        // Records the home-screen event once per onCreate.
        kotlinx.reflect.full.EventFacade.trackEvent("event_home_show")
        // Starts file and similar-photo data preparation as soon as the home screen is created.
        FileDataProvider.instance.preload()
        SimilarPhotoMgr.getInstance().prepareData(this)

        intent?.let {
            // -1 is the default for a missing extra. Any negative value is ignored, so tabIndex
            // keeps its current value, which is 0 on a fresh activity.
            val tabIndex = it.getIntExtra("tab_index", -1)
            if (tabIndex >= 0) {
                this.tabIndex.intValue = tabIndex
            }
        }

        // Passes this activity and an OnCreate3Action wrapping it to the rating manager's entry
        // hook.
        FiveStarPraiseManager.instance.value.enterHomeActivityAction(this, OnCreate3Action(this))
    }

    /**
     * Cancels any job held in the manager's enterHomeJob and clears the reference, so nothing
     * stored there is kept past this activity's destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        FiveStarPraiseManager.instance.value.let { manager ->
            manager.enterHomeJob?.cancel()
            manager.enterHomeJob = null
        }
    }

    /**
     * setIntent replaces the stored intent so later reads of intent see the new one. The same
     * non-negative "tab_index" rule as in onCreate then updates tabIndex.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        this.intent?.let {
            val tabIndex = it.getIntExtra("tab_index", -1)
            if (tabIndex >= 0) {
                this.tabIndex.intValue = tabIndex
            }
        }
    }

}
