/*
 * Shows a screen of photos grouped under date headers in rows of three, where the user picks
 * photos singly, per date or all at once, then presses the bottom button to send
 * PhotoPrivacyOption.INSTANCE and open the clean result page. MainContent collects the view
 * model's state, and each tap goes back through viewModel.onEvent, so new state recomposes the
 * screen. onCreate sets the content, tracks the page show and watches emptyState to leave through
 * handleReturnClick. onDestroy tracks the close and detaches the view model's photo observer, so
 * the screen's setup and teardown come in that order.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.dialog.AllFileReadPermissionDialog
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import com.velvatra.fileclean.zen.function.theme.AppColors
import com.velvatra.fileclean.zen.function.util.compose.FitSystemWindowSpace
import com.velvatra.fileclean.zen.function.util.compose.clickAlpha
import com.bumptech.glide.isAdsAllowed
import app.redpacket.showDialogIfAllowed
import com.velvatra.fileclean.zen.function.clean.result.CleanCountHeader
import com.velvatra.fileclean.zen.function.clean.result.CleanResultLauncher
import tracking.AnalyticsTracker

class ZFPhotoPrivacyActivity : BaseTaskActivity() {
    /**
     * Built directly as a field, so one instance belongs to each activity instance. Every
     * composable here reads from it and sends events to it.
     */
    val viewModel = PhotoPrivacyViewModel()

    /**
     * The type is fixed at PHOTO_PRIVACY: setFunctionType below ignores its argument, so the base
     * class can't change it.
     */
    override fun currentFunctionType(): FunctionType = FunctionType.PHOTO_PRIVACY
    override fun setFunctionType(type: FunctionType) {}

    /**
     * handleReturnClick dismisses this dialog, if one is set, before it shows the return ad
     * dialog.
     */
    var dialog: AllFileReadPermissionDialog? = null



    @Composable
    fun MainContent() {
        // collectAsState with no initial value reads the state flow's current value. Each new
        // state emitted after onEvent recomposes the readers below.
        val uiState by viewModel.state.collectAsState()
        // The outer Box stacks the fixed 80dp bottom bar over the scrolling column. The 80dp
        // Spacer at the end of the column keeps the last rows from sitting under that bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFFD7F1FF),
                            Color(0xFFFAFBFF),
                        )
                    )
                )
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                FitSystemWindowSpace()
                // The back arrow calls finish() directly, unlike system back, which goes through
                // showBackDialog.
                CustomTitleBar(R.string.ls, { finish() })
                // The number shown is the size of selectImageState, which is the count of selected
                // paths, not the total number of photos.
                TopLayout(uiState.selectImageState.size)
                // weight(1f) gives the list all the height left after the title, the top layout
                // and the Spacer. The white background with only the top corners rounded forms a
                // sheet over the gradient.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = AppColors.White,
                            shape = RoundedCornerShape(
                                topStart = 18.dp,
                                topEnd = 18.dp,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp
                            )
                        )
                        .weight(1f)
                ) {
                    // Headers follow the iteration order of privacyImageMap. Each header item is
                    // keyed by its date string, and map keys are distinct, so the keys don't
                    // collide.
                    uiState.privacyImageMap.forEach { (date, list) ->
                        item(date) {
                            ImageItemTitle(date)
                        }

                        // Splits each date's photos into rows of three. For example, 7 photos give
                        // rows of 3, 3 and 1, and the short last row stays aligned to the start.
                        val rows = list.chunked(3)
                        items(count = rows.size) { index ->
                            Row {
                                // A tile counts as selected when selectImageState contains its
                                // path, so selection is tracked by path, not by Medium object.
                                rows[index].forEach { medium ->
                                    ImageItem(medium, uiState.selectImageState.contains(medium.path))
                                }
                            }
                        }
                    }
                }
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                )
            }

            // Aligned to the bottom of the outer Box, so it draws on top of the column's trailing
            // Spacer.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .height(80.dp)
                    .background(color = AppColors.White)
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(color = AppColors.Overlay10)
                )
                // When nothing is selected, the button dims to 0.3 alpha and passes enabled =
                // false to clickAlpha. The count passed to CleanCountHeader is the selected size
                // as a string.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(start = 20.dp, end = 20.dp)
                        .height(48.dp)
                        .alpha(if (uiState.selectImageState.isNotEmpty()) 1.0f else 0.3f)
                        .background(
                            color = Color(0xFF006EFF),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .clickAlpha(
                            enabled = uiState.selectImageState.isNotEmpty(),
                            onClick = {
                                // Removes the location from the selected photos, then opens the result page.
                                viewModel.onEvent(PhotoPrivacyOption.INSTANCE)
                                CleanResultLauncher.launch(this@ZFPhotoPrivacyActivity, FunctionType.PHOTO_PRIVACY,
                                    CleanCountHeader(uiState.selectImageState.size.toString()), isFromRecall, isFromRecommend, 0) { finish() }
                            })
                ) {
                    // The label is centred inside the 48dp button.
                    Text(
                        text = stringResource(R.string.mb),
                        modifier = Modifier.align(Alignment.Center),
                        color = AppColors.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The swipe animation loops forever. It has the same 20dp side padding, 48dp
                // height and 10dp rounded clip as the button, and it is drawn after the button, so
                // it sits exactly over the button's face.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.light_swipe))
                LottieAnimation(
                    composition,
                    iterations = LottieConstants.IterateForever,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center)
                        .padding(start = 20.dp, end = 20.dp)
                        .height(48.dp)
                        .clip(RoundedCornerShape(10.dp))
                )
            }
        }
    }

    @Composable
    fun TopLayout(count: Int) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Prefixes the selected count to the string resource text, for example "5 "
                // followed by that text.
                Text(
                    text = "$count ${stringResource(R.string.lr)}",
                    color = AppColors.HalfWhite,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.weight(1f)
                )
                // The label picks o8 or o6 from viewModel.isAllSelected(), a method call rather
                // than a state read. It is recomputed when TopLayout recomposes, for example when
                // the count passed in changes.
                Text(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .clickAlpha(onClick = {
                            if (viewModel.isAllSelected()) {
                                // PhotoPrivacyFunction.INSTANCE is sent in either branch, so
                                // whether the tap selects or clears rests with onEvent.
                                viewModel.onEvent(PhotoPrivacyFunction.INSTANCE)
                            } else {
                                viewModel.onEvent(PhotoPrivacyFunction.INSTANCE)
                            }
                        }),
                    text = if (viewModel.isAllSelected())
                        stringResource(R.string.o8) else stringResource(R.string.o6),
                    color = Color(0xFF006EFF),
                    fontSize = 16.sp,
                )
            }
            // The padding before the background gives a 16dp margin around the card. The padding
            // after it insets the text 14dp inside the white rounded card.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .background(
                        color = AppColors.White,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(14.dp),
                text = stringResource(R.string.p9),
                color = AppColors.HalfWhite,
                fontSize = 14.sp,
            )
        }
    }

    @Composable
    fun ImageItem(medium: Medium, selected: Boolean) {
        // Three items per row across the screen width
        val itemWidth = (LocalConfiguration.current.screenWidthDp.dp - 13.dp) / 3
        // A tap anywhere on the tile sends ToggleSelect with the medium's path, whatever the
        // current selection.
        Box(
            modifier = Modifier
                .width(itemWidth)
                .aspectRatio(1.0f)
                .padding(10.dp)
                .clickable(onClick = {
                    if (selected) {
                        viewModel.onEvent(ToggleSelect(medium.path))
                    } else {
                        viewModel.onEvent(ToggleSelect(medium.path))
                    }
                })
        ) {
            // Coil loads the image from medium.path. Crop fills the square, and the 12dp clip
            // matches the overlay's shape.
            Image(
                painter = rememberAsyncImagePainter(medium.path),
                contentDescription = "image",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop,
            )
            // The dim overlay uses the same 12dp rounded shape as the image clip, so it covers the
            // picture exactly.
            if (selected) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = AppColors.Overlay40,
                            shape = RoundedCornerShape(12.dp)
                        )
                )
            }
            // The corner icon shows lf when selected and lg otherwise. It has its own click
            // handler, which also sends ToggleSelect for the same path.
            Image(
                modifier = Modifier
                    .clickAlpha(onClick = {
                        if (selected) {
                            viewModel.onEvent(ToggleSelect(medium.path))
                        } else {
                            viewModel.onEvent(ToggleSelect(medium.path))
                        }
                    })
                    .align(Alignment.TopEnd)
                    .padding(top = 6.dp, end = 6.dp),
                painter = painterResource(id = if (selected) R.drawable.lf else R.drawable.lg),
                contentDescription = "image",
            )
        }
    }

    @Composable
    fun ImageItemTitle(date: String) {
        // Each date header is a full-width row: the date on the left, then a select label and icon
        // acting on that date.
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp)
                    .height(44.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = date,
                    color = AppColors.HalfWhite,
                    fontSize = 16.sp,
                    modifier = Modifier.weight(1f)
                )
                // Computed once per composition and captured by the label, the icon and both click
                // lambdas, so all four agree within a frame.
                val selected = viewModel.isDateAllSelected(date)
                Text(
                    modifier = Modifier
                        .clickAlpha(onClick = {
                            if (selected) {
                                // DatePathEvent(date) is sent in either branch, from both the
                                // label and the icon, so whether it selects or clears the date's
                                // photos rests with onEvent.
                                viewModel.onEvent(DatePathEvent(date))
                            } else {
                                viewModel.onEvent(DatePathEvent(date))
                            }
                        }),
                    text = stringResource(if (selected) R.string.o8 else R.string.o6),
                    color = AppColors.Overlay50,
                    fontSize = 16.sp,
                )
                Image(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .clickAlpha(onClick = {
                            if (selected) {
                                viewModel.onEvent(DatePathEvent(date))
                            } else {
                                viewModel.onEvent(DatePathEvent(date))
                            }
                        }),
                    painter = painterResource(id = if (selected) R.drawable.lf else R.drawable.lg),
                    contentDescription = ""
                )
            }
        }
    }

    @Composable
    fun CustomTitleBar(title: Int, onBack: () -> Unit = {}) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.iz),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterStart)
                    .clickAlpha(alpha = 0.3f, onClick = { onBack() })
            )
            Text(
                text = stringResource(title),
                modifier = Modifier
                    .padding(start = 40.dp)
                    .align(Alignment.CenterStart),
                color = AppColors.HalfWhite,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showBackDialog()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first, so the window exists before its flags are set below.
        super.onCreate(savedInstanceState)

        // A transparent status bar with LAYOUT_FULLSCREEN lets the gradient draw behind it, and
        // FitSystemWindowSpace pushes content below. LIGHT_STATUS_BAR keeps the icons dark on the light
        // gradient.
        if (window != null) {
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        // setContent runs after the window flags, so the first frame already draws behind the
        // transparent status bar.
        setContent {
            MainContent()
        }

        // Page-show event tagged with the function's trackSource. It is paired with the close
        // event sent in onDestroy.
        kotlinx.reflect.full.EventFacade.trackEvent(
            "event_file_page_show",
            "file_type",
            FunctionType.PHOTO_PRIVACY.trackSource
        )

        // When the view model reports an empty state (no photo with a location), the screen leaves
        // through the return path. The observer is bound to this activity's lifecycle.
        viewModel.emptyState.observe(this) {
            // Only a true value acts; a false emission leaves the screen open.
            if (it) handleReturnClick(this@ZFPhotoPrivacyActivity)
        }
    }

    override fun onDestroy() {
        // The close event uses the same name pattern and trackSource as the show event in
        // onCreate.
        super.onDestroy()
        kotlinx.reflect.full.EventFacade.trackEvent(
            "event_file_page_close",
            "file_type",
            FunctionType.PHOTO_PRIVACY.trackSource
        )
        // Detaches viewModel.photoObserver from notificationHolder.photoFiles, so that holder
        // stops calling into this screen's view model once the activity is destroyed.
        viewModel.notificationHolder.photoFiles.removeObserver(viewModel.photoObserver)
    }
}

// Shows the return ad when it may be shown, otherwise leaves the screen.
private fun handleReturnClick(activity: ZFPhotoPrivacyActivity) {
    // One tag, "return_" followed by the PHOTO_PRIVACY adConfig.resultBack value, is used for the
    // allowance check, the dialog and the ad load, so all three refer to the same placement.
    val tag = "return_" + FunctionType.PHOTO_PRIVACY.adConfig.resultBack
    if (isAdsAllowed(activity, tag)) {
        // Any dialog already held by the activity is dismissed before a new one is shown, so two
        // don't stack.
        activity.dialog?.dismiss()
        // May return null. The callback below therefore dismisses it with a safe call.
        val dialog = showDialogIfAllowed(activity, tag)
        // When ads are allowed, the activity finishes only inside this callback, after the ad flow
        // completes, not straight away.
        AdsLoaderControl.loadStandaloneAdsAndShow(AdsLoaderControl.instance, activity, tag) {
            dialog?.dismiss()
            activity.finish()
        }
    } else {
        // When ads aren't allowed, the back call is recorded and the activity finishes at once.
        AnalyticsTracker.recordBackCall(activity)
        activity.finish()
    }
}
