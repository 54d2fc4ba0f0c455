/*
 * Shows this device's mobile and Wi-Fi traffic per app in a Compose screen, and only loads data
 * once the usage-stats app-op is granted. onCreate gives NetworkTrafficUtil the
 * NetworkStatsManager and sets the content. It then either shows an AuthorityDialog or dispatches
 * FlowMonitorAlternate to FlowSortViewModel to start loading; onResume dispatches it too when a
 * permission recheck is pending and the op is now allowed. FlowSortPage follows the view model
 * state: it shows a loading view until loadingState is 2, and at state 1 it runs the scan-finish
 * ad and then dispatches FlowMonitorDefault. The shared adShowing flag keeps the back-press ad and
 * the scan-finish ad from starting twice, and selectedTab picks which of the state's two lists
 * ContentPage renders.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import app.redpacket.showDialogIfAllowed
import android.animation.AnimatorSet
import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import tracking.AnalyticsTracker
import com.bumptech.glide.isAdsAllowed
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdConfigEntity
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.ads.compose.BannerFragmentAdView
import com.velvatra.fileclean.zen.function.ads.compose.rememberExpressFragmentAds
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.dialog.LoadingDialog as AdLoadingDialog
import com.velvatra.fileclean.zen.function.dialog.AuthorityDialog
import com.velvatra.fileclean.zen.function.theme.DividerColor
import com.velvatra.fileclean.zen.function.theme.NumberFontFamily
import com.velvatra.fileclean.zen.function.theme.PrimaryTextColor
import com.velvatra.fileclean.zen.function.theme.SecondaryTextColor
import com.velvatra.fileclean.zen.function.theme.SelectedTextColor
import com.velvatra.fileclean.zen.function.theme.TitleTextColor
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import com.velvatra.fileclean.zen.function.util.compose.LoadingContent
import com.velvatra.fileclean.zen.function.util.compose.FitSystemWindowSpace as StatusBarSpacer
import com.velvatra.fileclean.zen.function.util.compose.TitleBar
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.velvatra.fileclean.zen.function.flowmonitor.FlowItems.AppFlowItem
import com.velvatra.fileclean.zen.function.flowmonitor.FlowItems.HeaderItem as FlowSummary
import foreground.ScanStateHolder
import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.velvatra.fileclean.zen.function.flowmonitor.FlowMonitorDefault

class ZFFlowSortActivity : BaseTaskActivity() {

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        hasUsageStatsPermission()
    }

    override fun shouldShowBackDialog(): Boolean = false

    /**
     * True while an ad flow is running: onBackPressed returns at once and FlowSortPage won't start
     * the scan-finish ad. It is a plain field, not Compose state, so changing it never triggers
     * recomposition by itself.
     */
    var adShowing = false

    /**
     * Built on first access; in this class its only use is the cancel call in onBackPressed.
     */
    private val animatorSet by lazy { AnimatorSet() }

    /**
     * Does not call super, so the screen only closes through finish() here or through the callback
     * given to the ad loader. A press during a running ad flow is dropped.
     */
    override fun onBackPressed() {
        if (adShowing) return
        // The placement id is "return_" plus the cellular-data return slot, so a slot of "x" gives
        // "return_x".
        val placesId = "return_" + AdConfigEntity.cellularData.resultBack
        EventFacade.cancel(animatorSet)
        // Set before the allowance check so that a second back press while the ad is loading hits
        // the guard above instead of starting another load.
        adShowing = true
        if (!isAdsAllowed(this, placesId)) {
            // No ad for this placement: clear the flag again, record the back call and close right
            // away.
            adShowing = false
            AnalyticsTracker.recordBackCall(this)
            finish()
            return
        }
        showDialogIfAllowed(this, placesId)
        AdsLoaderControl.loadStandaloneAdsAndShow(AdsLoaderControl.instance, this, placesId, ZFFlowSortActivityOnBackPressed1(this))
    }

    val viewModel: FlowSortViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Makes the status bar transparent with dark icons and lets content draw behind it;
        // StatusBarSpacer at the top of FlowSortPage pushes the real content back below the bar.
        window?.apply {
            statusBarColor = android.graphics.Color.TRANSPARENT
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // Taken from the application context and stored in NetworkTrafficUtil's shared field
        // before setContent, so it is in place before ContentPage first calls NetworkTrafficUtil's
        // traffic getters.
        val networkStatsManager =
            MApp.instance.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        NetworkTrafficUtil.networkStatsManager = networkStatsManager

        setContent {
            ZFFlowSortActivityOnCreate1(this)()
        }
        EventFacade.trackEvent("event_cellular_data_page_show")

        // Without the permission nothing is loaded yet; a new AuthorityDialog is only built when
        // none is currently showing, which avoids stacking a second dialog over the first.
        if (!hasUsageStatsPermission()) {
            if (permissionDialog?.dialog?.isShowing != true) {
                val authorityDialog = AuthorityDialog(this@ZFFlowSortActivity)
                permissionDialog = authorityDialog
                // The dialog's text view gets AuthorityDialogClickListener with this activity and
                // 0 as its click handler.
                authorityDialog.binding4.textView.setOnClickListener(AuthorityDialogClickListener(this, 0))
                permissionDialog?.let {
                    it.dialog!!.setOnDismissListener {
                        // Dismissing the dialog clears the recheck flag, so a later onResume won't
                        // treat the return as a pending permission grant.
                        needsPermissionRecheck = false
                    }
                }
                permissionDialog?.show()
            }
        } else {
            // Permission is already granted, so loading starts straight away.
            viewModel.dispatch(FlowMonitorAlternate.instance)
        }
        trackProcessPageShow(FunctionType.FLOW_MONITOR.trackSource)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any Throwable from dismiss is swallowed so that the scan-flag reset below still runs.
        try {
            permissionDialog?.dismiss()
        } catch (_: Throwable) {
        }
        ScanStateHolder.resetScanFlags()
    }

    /**
     * One-shot flag: when true, the next onResume checks the permission again and starts loading
     * if it is now granted. onResume always clears it, and so does the dialog's dismiss listener.
     */
    var needsPermissionRecheck = false

    @OptIn(DelicateCoroutinesApi::class)
    override fun onResume() {
        super.onResume()

        // Both conditions are needed. A resume without a pending recheck, or with the op still
        // denied, leaves the screen and the dialog as they are.
        if (needsPermissionRecheck && hasUsageStatsPermission()) {
            if (permissionDialog?.dialog?.isShowing == true) {
                try {
                    permissionDialog?.dismiss()
                } catch (_: Throwable) {
                }
            }
            viewModel.dispatch(FlowMonitorAlternate.instance)
        }

        // Cleared on every resume, so one grant starts at most one load.
        needsPermissionRecheck = false

        // GlobalScope is not tied to the activity's lifecycle, so this coroutine is not cancelled
        // when the activity is destroyed.
        GlobalScope.launch {
            onResume1()
        }
    }

    var permissionDialog: AuthorityDialog? = null

    companion object {
        /**
         * Requires NetworkTrafficUtil.appContext to be set, since the !! throws otherwise.
         * checkOpNoThrow reports a mode instead of throwing, and only MODE_ALLOWED counts as
         * granted, so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all return false.
         */
        fun hasUsageStatsPermission(): Boolean {
            val localContext = NetworkTrafficUtil.appContext!!
            val appOpsManager = localContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                localContext.packageName
            )
            return mode == AppOpsManager.MODE_ALLOWED
        }

        // The feature router's entry, with the extras that BaseTaskActivity reads.
        fun startPage(context: Context, source: String, isFromRecall: Boolean, isFromRecommend: Boolean) {
            val intent = Intent(context, ZFFlowSortActivity::class.java)
            // NEW_TASK lets the page be started from a non-activity context; setFlags replaces any
            // flags the intent had before.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("source", source)
            intent.putExtra("key_is_from_recall", isFromRecall)
            intent.putExtra("key_is_from_recommend", isFromRecommend)
            context.startActivity(intent)
        }
    }

    /**
     * FLOW_MONITOR supplies both the tracking source and the banner ad config used elsewhere in
     * this class.
     */
    override fun currentFunctionType(): FunctionType = FunctionType.FLOW_MONITOR

    override fun setFunctionType(type: FunctionType) {
    }

    /**
     * 1 selects the mobile list and 2 the Wi-Fi list, with mobile shown first. It lives on the
     * activity as Compose state, so it survives recomposition but is not saved when the activity
     * is recreated.
     */
    val selectedTab = mutableStateOf(1)

    @Composable
    fun FlowSortPage() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color(0xFFD7F1FF), Color(0xFFFAFBFF))))
        ) {
            // Each read casts the collected value to FlowSortState.
            val state = viewModel.state.collectAsState()
            Column(modifier = Modifier.fillMaxSize()) {
                StatusBarSpacer()
                BannerAdView()
                TitleBar(R.string.mu) {
                    onBackPressed()
                }
                // derivedStateOf makes this branch recompose only when the screen flips between
                // loading and done. loadingState 0 or 1 keeps the loading view (state 1 also
                // covers the time the scan-finish ad is up), and only 2 shows ContentPage.
                val isLoadingState = remember { derivedStateOf { (state.value as FlowSortState).loadingState != 2 } }
                if (isLoadingState.value) {
                    LoadingContent(painterResource(R.drawable.n8), R.string.fv)
                } else {
                    trackResultPageShow(FunctionType.FLOW_MONITOR.trackSource)
                    ContentPage(state.value as FlowSortState)
                }
                // Status 1: the scan is done, the result is shown after the ad
                if ((state.value as FlowSortState).loadingState == 1 && !adShowing) {
                    // Set during composition so that later recompositions while loadingState is
                    // still 1 don't start the ad again.
                    adShowing = true
                    showScanFinishAd()
                }
            }
        }
    }

    /**
     * Shows the ad only if ads are allowed for the placement and the activity is at least RESUMED,
     * since a paused or stopped screen skips the ad. Both branches end by dispatching
     * FlowMonitorDefault and clearing adShowing; on the ad path that waits for the loader's
     * callback, which also closes the loading dialog.
     */
    private fun showScanFinishAd() {
        // The placement id is "main_cellular_data_scan_standalone".
        val placeId = "main_" + "cellular_data_scan_standalone"
        if (isAdsAllowed(this, placeId) && lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            val loadingDialog = AdLoadingDialog(this)
            loadingDialog.show()
            AdsLoaderControl.loadStandaloneAdsAndShow(AdsLoaderControl.instance, this, placeId) {
                loadingDialog.dismiss()
                viewModel.dispatch(FlowMonitorDefault.instance)
                adShowing = false
            }
        } else {
            viewModel.dispatch(FlowMonitorDefault.instance)
            adShowing = false
        }
    }

    @Composable
    fun BannerAdView() {
        val activity = LocalContext.current as FragmentActivity
        // The prefix follows isFromRecall: a cleanBanner slot "b" gives "recall_b" when the page
        // came from a recall and "main_b" otherwise.
        val placeId = (if (isFromRecall) "recall_" else "main_") +
            FunctionType.FLOW_MONITOR.adConfig.cleanBanner
        val bannerState = rememberExpressFragmentAds(placeId)
        BannerFragmentAdView(
            ads = bannerState,
            fragmentManager = activity.supportFragmentManager,
            pageName = placeId
        )
    }

    @Composable
    fun ContentPage(uiState: FlowSortState) {
        val context = LocalContext.current
        Column {
            // remember returns the activity's own selectedTab object, so the clicks below and this
            // read share one state.
            val tabState = remember { selectedTab }
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, Color(0xFF006EFF), RoundedCornerShape(12.dp)),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // The totals are read again each time this Row recomposes, for example on a tab
                // switch. The mobile getter takes the context and the Wi-Fi getter does not.
                val mobileUsage = NetworkTrafficUtil.getMobileTraffic(context)
                val wifiUsage = NetworkTrafficUtil.getWifiTraffic()
                // formatBytesParts gives parts that are used as [0] for the number and [1] for the
                // unit; a null part shows as an empty string.
                val mobileText = FileSizeFormatter.formatBytesParts(mobileUsage, false)
                val wifiText = FileSizeFormatter.formatBytesParts(wifiUsage, false)

                // Clicks closer than 800 ms to the last one are ignored
                val mobileClickTime = remember { mutableLongStateOf(0L) }
                // Tapping the mobile card selects tab 1; the selected card is filled blue and uses
                // SelectedTextColor.
                UsageCard(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            val now = System.currentTimeMillis()
                            if (now - mobileClickTime.longValue >= 800) {
                                mobileClickTime.longValue = now
                                selectedTab.value = 1
                            }
                        },
                    title = stringResource(R.string.fw),
                    usage = mobileText[0] ?: "",
                    unit = mobileText[1] ?: "",
                    isSelected = tabState.value == 1
                )

                // Each card keeps its own timestamp, so the 800 ms window is counted per card, not
                // across both.
                val wifiClickTime = remember { mutableLongStateOf(0L) }
                // Tapping the Wi-Fi card selects tab 2.
                UsageCard(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            val now = System.currentTimeMillis()
                            if (now - wifiClickTime.longValue >= 800) {
                                wifiClickTime.longValue = now
                                selectedTab.value = 2
                            }
                        },
                    title = stringResource(R.string.fz),
                    usage = wifiText[0] ?: "",
                    unit = wifiText[1] ?: "",
                    isSelected = tabState.value == 2
                )
            }

            // The state holds the two lists separately, and the tab only chooses which one is
            // shown; nothing is reloaded.
            val appList = if (tabState.value == 1) uiState.mobileListData else uiState.wifiListData
            LazyColumn {
                // Entries are drawn by type: a FlowSummary becomes the three-figure header, an
                // AppFlowItem becomes an app row, and any other type draws nothing.
                items(appList) { entry ->
                    when (entry) {
                        is FlowSummary -> HeaderItemView(entry)
                        is AppFlowItem -> ItemView(entry)
                        else -> {}
                    }
                }
            }
            // Only the header entry is in the list: show the empty picture
            if (appList.size == 1) {
                // weight(1f) makes the empty picture fill the Column's remaining height, with 19dp
                // of space left below it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .weight(1f)
                        .background(Color.White, RoundedCornerShape(18.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.sk),
                        contentDescription = "empty content",
                        modifier = Modifier.size(140.dp)
                    )
                }
                Spacer(modifier = Modifier.height(19.dp))
            }
        }
    }

    @Composable
    fun HeaderItemView(summary: FlowSummary) {
        Row(
            modifier = Modifier
                .padding(top = 15.dp, bottom = 5.dp)
                .padding(horizontal = 16.dp)
        ) {
            // The three columns show summary.total, summary.today and summary.todayUpload, in that
            // order, separated by 1dp dividers and labelled by R.string.fx, fu and fy.
            val totalText = FileSizeFormatter.formatBytesParts(summary.total, false)
            val mobileText = FileSizeFormatter.formatBytesParts(summary.today, false)
            val wifiText = FileSizeFormatter.formatBytesParts(summary.todayUpload, false)
            UsageDetail(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                title = stringResource(R.string.fx),
                usage = totalText[0] ?: "",
                unit = totalText[1] ?: ""
            )
            Spacer(
                modifier = Modifier
                    .padding(start = 5.dp, top = 9.dp, end = 5.dp, bottom = 5.dp)
                    .height(67.dp)
                    .width(1.dp)
                    .background(DividerColor)
                    .align(Alignment.CenterVertically)
            )
            UsageDetail(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                title = stringResource(R.string.fu),
                usage = mobileText[0] ?: "",
                unit = mobileText[1] ?: ""
            )
            Spacer(
                modifier = Modifier
                    .padding(start = 5.dp, top = 9.dp, end = 5.dp, bottom = 5.dp)
                    .height(67.dp)
                    .width(1.dp)
                    .background(DividerColor)
                    .align(Alignment.CenterVertically)
            )
            UsageDetail(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                title = stringResource(R.string.fy),
                usage = wifiText[0] ?: "",
                unit = wifiText[1] ?: ""
            )
        }
    }

    @Composable
    fun ItemView(item: AppFlowItem = AppFlowItem("null", 50, null, null, 0L)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // An item without an image falls back to the bundled drawable, so every row keeps its
            // icon slot.
            val painter = if (item.image == null) {
                painterResource(R.drawable.l5)
            } else {
                rememberDrawablePainter(item.image)
            }
            Image(
                painter = painter,
                contentDescription = "App Icon",
                modifier = Modifier
                    .padding(start = 20.dp, top = 16.dp)
                    .size(28.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 11.dp)
                    .weight(1f)
            ) {
                // The status text is the row title, kept to one line with an ellipsis; null shows
                // as empty.
                Text(
                    text = item.status ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 20.dp),
                    color = TitleTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LinearProgressIndicator(
                        progress = item.percent / 100.0f,
                        modifier = Modifier
                            .weight(1f)
                            .height(6.dp),
                        color = Color(0xFF006EFF),
                        trackColor = Color(0x10006EFF),
                        strokeCap = StrokeCap.Round
                    )
                    Text(
                        text = item.text ?: "0GB",
                        modifier = Modifier.padding(start = 14.dp, end = 20.dp),
                        color = SecondaryTextColor,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }

    @Composable
    fun UsageCard(
        modifier: Modifier = Modifier,
        title: String,
        usage: String,
        unit: String,
        isSelected: Boolean = false
    ) {
        // Selection changes both the text colours and the background, so a single isSelected flag
        // styles the whole card.
        val titleColor = if (isSelected) SelectedTextColor else SecondaryTextColor
        val usageColor = if (isSelected) SelectedTextColor else PrimaryTextColor
        Column(
            modifier = (
                if (isSelected) {
                    Modifier
                        .background(Color(0xFF006EFF), shape = RoundedCornerShape(12.dp))
                        .then(modifier)
                } else {
                    Modifier.background(Color.Transparent).then(modifier)
                }
            ).padding(horizontal = 10.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                text = title,
                color = titleColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 0.dp)
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = usageColor,
                            fontSize = 24.sp,
                            fontFamily = NumberFontFamily
                        )
                    ) {
                        append(usage)
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = usageColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    ) {
                        append(unit)
                    }
                }
            )
        }
    }

    @Composable
    fun UsageDetail(
        modifier: Modifier = Modifier,
        title: String,
        usage: String,
        unit: String
    ) {
        // A smaller variant of UsageCard with no selection state: the number is 16sp, the unit
        // 10sp, and the title sits below in 12sp translucent black.
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                textAlign = TextAlign.Center,
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = PrimaryTextColor,
                            fontSize = 16.sp,
                            fontFamily = NumberFontFamily
                        )
                    ) {
                        append(usage)
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = PrimaryTextColor,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )
                    ) {
                        append(unit)
                    }
                }
            )
            Text(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = title,
                color = Color(0x7A000000),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }

}
