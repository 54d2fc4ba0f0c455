/*
 * Renders a result screen as one LazyColumn: a fixed header block and an empty text row come
 * first, then one row per entry of CleanResultViewModel.itemsLiveData, drawn by its type as the
 * entry's own content, a recommendation card or an ad slot. CleanResultPage starts the view model
 * once with launch(context), and CommonHeader and ContinueFileManager look up the same view model
 * to read cleanResultHeader and to handle the continue tap. The runtime class of cleanResultHeader
 * decides which headline composable runs, which description string appears and whether the
 * continue button is shown. Taps on recommendation cards go up through functionClick with the
 * card's FunctionType, and the ad slot is gated by the blacklist state of the express-ad handle.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.app.Activity
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.NativeStyle
import com.velvatra.fileclean.zen.function.ads.compose.rememberExpressAds
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.theme.AppColors
import com.velvatra.fileclean.zen.function.theme.displayFontFamily
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import com.velvatra.fileclean.zen.function.util.compose.clickSelectorBg
import com.velvatra.fileclean.zen.function.util.compose.defaultSelectorBg

@ExperimentalSharedTransitionApi
@Composable
fun CleanResultPage(
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    functionClick: (FunctionType) -> Unit
) {
    // viewModel() without a key, called under the same ViewModelStoreOwner, returns the same
    // instance here and in CommonHeader and ContinueFileManager, so the three share one header and
    // one item list.
    val cleanResultVM: CleanResultViewModel = viewModel()
    // Until the LiveData emits, the list is empty, and the column then shows only the header block
    // and the spacer row.
    val lazyItems by cleanResultVM.itemsLiveData.observeAsState(emptyList())
    val context = LocalContext.current
    // Keyed on the view model, so launch runs once per instance and is not repeated on
    // recomposition; it restarts only if a different view model instance arrives.
    LaunchedEffect(cleanResultVM) {
        cleanResultVM.launch(context)
    }
    val functionAdConfig =
        cleanResultVM.functionType.adConfig
    // The cast needs the composition to be hosted directly by an Activity; a wrapped context would
    // make it throw ClassCastException.
    val adHandleState = rememberExpressAds(
        adsPageName = "main_${functionAdConfig.resultNative}",
        activity = context as Activity,
        style = NativeStyle.CUSTOM_WHITE_BIG
    )
    // Reading blackListState.value during composition makes the page recompose when the blacklist
    // flag changes, so the ad slot appears or disappears with it.
    val isShowAd = adHandleState.blackListState.value.not()
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF6F8FA)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // fillParentMaxHeight sizes the header against the LazyColumn viewport, not its
            // content: in an 800dp-tall viewport the header is 0.27 × 800 = 216dp.
            CommonHeader(Modifier.fillParentMaxHeight(0.27F), sharedTransitionScope, animatedVisibilityScope)
        }
        item {
            Text(
                text = "",
                modifier = Modifier.fillParentMaxWidth().padding(top = 18.dp).padding(start = 16.dp)
            )
        }
        // Keys must be unique across lazyItems, because LazyColumn rejects a repeated key. Stable
        // keys also let rows keep their state when the list changes.
        itemsIndexed(lazyItems, key = { _, item -> item.key }) { index, item ->
            when (item.type) {
                CLEAN_HEADER -> {
                    // Generics are erased, so this cast does not check the payload. The
                    // CLEAN_HEADER type must always be paired with HeaderInfo data, or reading
                    // data throws ClassCastException.
                    @Suppress("UNCHECKED_CAST") val headerInfo = (item as ResultItem<HeaderInfo>).data
                    // The header entry carries its own content, and it is invoked here in the
                    // row's composition scope.
                    headerInfo.content()
                }

                RECOMMEND -> {
                    // The same erased-cast rule applies: RECOMMEND entries must hold RecommendInfo
                    // data.
                    @Suppress("UNCHECKED_CAST") val headerInfo = (item as ResultItem<RecommendInfo>).data
                    RecommendItem(Modifier, headerInfo) {
                        functionClick(it)
                    }
                }

                RESULT_AD -> {
                    // The visibility flag and ad handle come from the page level, so every ad row
                    // shares the one rememberExpressAds state. The index and full list are handed
                    // along with them.
                    ResultAd(isShowAd, adHandleState, index, lazyItems)
                }
            }
        }
    }
}

@ExperimentalSharedTransitionApi
@Composable
fun CommonHeader(
    modifier: Modifier,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope
) {
    // This resolves to the instance created in CleanResultPage, so the header always reflects the
    // same cleanResultHeader that the page's view model holds.
    val headerViewModel: CleanResultViewModel = viewModel()
    Column(
        modifier = modifier.background(Color(0xFFDBF2FF)).padding(bottom = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.padding(top = 25.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.o_),
                contentDescription = "",
                modifier = with(sharedTransitionScope) {
                    // sharedElement pairs this icon with any element under the same
                    // SharedTransitionScope that uses the key "complete", so that element must use
                    // that exact key for the icon to animate across the transition.
                    Modifier.padding(top = 7.dp, end = 10.dp).size(48.dp).sharedElement(
                        rememberSharedContentState(key = "complete"),
                        animatedVisibilityScope
                    )
                }
            )
            // The headline next to the icon depends on which kind of result was produced
            when (val cleanResultHeader = headerViewModel.cleanResultHeader) {
                is TimestampedHeader -> HeaderStyle2(cleanResultHeader)
                is CleanCountHeader -> HeaderStyle3(cleanResultHeader)
                is CleanCountTimedHeader -> HeaderStyle4(cleanResultHeader)
                is IndexedHeader -> NotificationDataCleanHeader(cleanResultHeader)
                is CleanCountPair -> HeaderStyle5(cleanResultHeader)
                else -> Unit
            }
        }
        // The description is picked separately from the headline, so the sets differ:
        // IndexedHeader gets a headline but no description, while ResourceStringHeader gets a
        // description but no headline. Any other header, or null, yields null and no text.
        val descText = when (val header = headerViewModel.cleanResultHeader) {
            is TimestampedHeader -> stringResource(id = header.count)
            is CleanCountHeader -> stringResource(id = R.string.kb)
            is CleanCountTimedHeader -> stringResource(id = R.string.mt)
            is ResourceStringHeader -> stringResource(id = header.stringResId)
            is CleanCountPair -> stringResource(id = header.cleanSize)
            else -> null
        }
        // let skips the Text entirely when no description was chosen, so no empty 12dp-padded row
        // is left behind.
        descText?.let { desc ->
            Text(
                text = desc,
                modifier = Modifier.padding(top = 12.dp),
                color = AppColors.Red200,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
        // The continue button is shown only for CleanCountTimedHeader; every other header leaves
        // the column ending after the description.
        if(headerViewModel.cleanResultHeader is CleanCountTimedHeader) {
            ContinueFileManager()
        }
    }
}
@Composable
fun NotificationDataCleanHeader(header: IndexedHeader = IndexedHeader(0)) {
    // Nothing is drawn for an index of zero or below, which includes the default IndexedHeader(0).
    if (header.index>0){
        Row (verticalAlignment = Alignment.CenterVertically){

            Text(
                text = "${header.index}",
                color = AppColors.Red100,
                fontSize = 40.sp,
                fontFamily = displayFontFamily,
                textAlign = TextAlign.Center
            )
            // The offset shifts the label 2dp down without changing layout, which drops it toward
            // the baseline of the larger 40sp number beside it.
            Text(
                text = stringResource(R.string.mz),
                modifier = Modifier.padding(start = 6.dp).offset(0.dp,2.dp),
                color = AppColors.Red100,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        }
    }
}

@Composable
fun HeaderStyle2(data: TimestampedHeader) {
    // formatSizeParts must return at least two parts, because the code below reads indices 0 and 1
    // with no bounds check.
    val formattedTimestamp = FileSizeFormatter.formatSizeParts(data.timestamp)
    // The first part is drawn in a 44sp display-font span. The second part, after a space, takes
    // the Text's own 16sp bold style.
    val annotatedText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = AppColors.Red100,
                fontSize = 44.sp,
                fontFamily = displayFontFamily
            )
        ) {
            append(formattedTimestamp[0])
        }
        append(" ")
        append(formattedTimestamp[1])
    }
    Text(
        text = annotatedText,
        color = AppColors.Red100,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

@Composable
fun RecommendItemBtn(
    @StringRes textRes: Int,
    onClick: () -> Unit = {}
) {
    // clip comes before clickSelectorBg, so the selector background is drawn inside the 10dp
    // rounded shape rather than as a sharp rectangle.
    Box(modifier = Modifier
        .height(44.dp)
        .clip(RoundedCornerShape(10.dp))
        .clickSelectorBg(true, defaultSelectorBg()) {
            onClick.invoke()
        }){
        Text(
            text = stringResource(textRes),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The composition loads asynchronously and is null until ready. LottieAnimation draws
        // nothing before then, so the label shows alone at first.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.light_swipe))
        // As the later child of the Box, the animation is drawn over the text, looping without end
        // and cropped to fill the button.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop,
            )
    }
}
@Composable
fun ContinueFileManager() {
    // The tap handler needs a FragmentActivity, so this screen must be hosted by one or the cast
    // throws.
    val context = LocalContext.current as FragmentActivity
    val cleanResultVM:CleanResultViewModel = viewModel()
    Box(modifier = Modifier.padding(horizontal = 36.dp)
        .padding(top = 20.dp)
        .aspectRatio(6.5454545454545454545454545454545F)
        .clip(RoundedCornerShape(10.dp))
        .clickSelectorBg(true, defaultSelectorBg()) {
            cleanResultVM.onContinueFileManager(context)
        }){
        Text(
            text = stringResource(R.string.d5),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.light_swipe))
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
fun RecommendItem(
    modifier: Modifier = Modifier,
    info: RecommendInfo = RecommendInfo(
        R.drawable.oa,
        R.string.mw,
        R.string.mx,
        R.string.mo,
        FunctionType.GARBAGE_CLEAN,
    ),
    onClick: (FunctionType) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(Color.White, RoundedCornerShape(18.dp))
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The icon and text row and the button below both report the same recommendType.
        // indication = null means tapping the row shows no ripple, while the button still shows
        // its selector background.
        Row(modifier = Modifier.padding(bottom = 16.dp).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ){
            onClick.invoke(info.recommendType)
        }) {
            Image(
                painter = painterResource(info.iconResId),
                contentDescription = "",
                modifier = Modifier.size(50.dp)
            )
            Column(
                modifier = Modifier.padding(start = 14.dp).weight(1F),
                verticalArrangement = Arrangement.Top,

            ) {
                Text(
                    text = stringResource(info.titleResId),
                    color = AppColors.Red100,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
                Text(
                    text = stringResource(info.subTitleResId),
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppColors.Red200,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    lineHeight = 16.sp
                )
            }
        }
        RecommendItemBtn(info.btnResId) {
            onClick.invoke(info.recommendType)
        }
    }
}

@Composable
fun HeaderStyle3(data: CleanCountHeader) {
    // buildAnnotatedString is inline, which is why stringResource can be called inside its builder
    // lambda.
    val annotatedText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = AppColors.Red100,
                fontSize = 44.sp,
                fontFamily = displayFontFamily
            )
        ) {
            // Only the count gets the 44sp display-font span; the label after it uses the Text's
            // 16sp bold.
            append("${data.cleanCount}")
        }
        append(" ")
        append(stringResource(id = R.string.lt))
    }
    Text(
        text = annotatedText,
        color = AppColors.Red100,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
@Composable
fun HeaderStyle4(data: CleanCountTimedHeader) {
    // As in HeaderStyle2, at least two parts are needed: index 0 is styled large and index 1 is
    // appended plain.
    val formattedDuration = FileSizeFormatter.formatSizeParts(data.cleanDuration)
    // The result reads as count, label, then duration. Both numbers use 32sp display-font spans,
    // and the connecting words use the 16sp bold base style.
    val annotatedText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = AppColors.Red100,
                fontSize = 32.sp,
                fontFamily = displayFontFamily
            )
        ) {
            append("${data.cleanCount}")
        }
        append(" ")
        append(stringResource(id = R.string.ms))
        append(" ")

        withStyle(
            style = SpanStyle(
                color = AppColors.Red100,
                fontSize = 32.sp,
                fontFamily = displayFontFamily
            )
        ) {
            append(formattedDuration[0])
        }
        append(" ")
        append(formattedDuration[1])
    }
    Text(
        text = annotatedText,
        color = AppColors.Red100,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

@Composable
fun HeaderStyle5(data: CleanCountPair) {
    Column(
        modifier = Modifier.padding(start = 22.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Only cleanCount is shown here, as a single 46sp bold number. The cleanSize of the same
        // header is used by CommonHeader as the description string resource.
        Text(
            text = "${data.cleanCount}",
            color = AppColors.Red100,
            fontSize = 46.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
