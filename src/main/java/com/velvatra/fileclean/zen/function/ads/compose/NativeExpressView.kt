/*
 * Requests a native express ad for a page, holds the result in Compose state and shows either the
 * loaded ad view or a Lottie loading placeholder. rememberExpressAds creates an
 * ExpressAdsResultImpl, then starts a load inside a LaunchedEffect that writes into that state.
 * The load is skipped in preview mode. ExpressViewInner reads resultState and embeds the ad View
 * through AdContent only when a view exists and the box is reported visible. The Small and Big
 * wrappers only fix the width and aspect ratio and choose the placeholder.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import android.app.Activity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.NativeStyle
import com.velvatra.fileclean.zen.function.util.compose.isElementVisible

/**
 * Fills the width and takes its height from smallAdModifier's 350:100 ratio, so a 350dp-wide slot
 * is 100dp tall.
 */
@Composable
fun SmallNativeExpressView(adsPageName: String, activity: Activity, modifier: Modifier = Modifier) {
    ExpressViewInner(
        adsPageName, activity, modifier.smallAdModifier(),
        nativeExpressLambda1 = { SmallLoadingLottie() },
        nativeExpressLambda2 = { AdContent(it) }
    )
}

/**
 * 1.2857143 is 9/7, so a 360dp-wide slot is 280dp tall. The caller's modifier is appended after
 * the size constraints.
 */
@Composable
fun BigNativeExpressView(adsPageName: String, activity: Activity, modifier: Modifier = Modifier) {
    ExpressViewInner(adsPageName, activity, Modifier
        .fillMaxWidth()
        .aspectRatio(1.2857143f)
        .then(modifier),
        nativeExpressLambda1 = { BigLoadingLottie() },
        nativeExpressLambda2 = { AdContent(it) }
    )
}

/**
 * Starts from a fresh Modifier and appends the receiver last, so the caller's chain is applied
 * after the width and ratio rather than before them.
 */
fun Modifier.smallAdModifier(): Modifier {
    return Modifier.fillMaxWidth()
        .aspectRatio(350f / 100f)
        .then(this)
}


/**
 * 使用已申请的广告结果展示大尺寸原生广告，广告需要移除时不再显示
 */
@Composable
fun BigNativeExpressView(
    expressAds: ExpressAdsResultImpl,
    modifier: Modifier,
    backColor: Color =  Color.White,
    @DrawableRes backRes : Int = R.drawable.iw,
) {
        val isRemove  = remember { mutableStateOf(false)}
        // Reading doneState.value here makes this composable recompose when the flag changes,
        // which supplies the new key for the effect below.
        val done = expressAds.doneState.value
        // Runs again whenever the done flag changes. Once the load is done without an ad, the ad
        // stays removed for as long as this call remains in composition, because isRemove is never
        // reset.
        LaunchedEffect(done) {
            bigNativeExpressViewFailedCheck(expressAds, isRemove)
        }
        // When removed, nothing is emitted, so the slot takes no space at all, not even for the
        // placeholder.
        if(!isRemove.value){
            ExpressViewInner(expressAds, Modifier
                .fillMaxWidth()
                .aspectRatio(1.2857143f)
                .then(modifier),
                {
                    BigLoadingLottie(backColor, backRes)
                },
                { AdContent(it) }
            )
        }
}

/**
 * 按广告位申请原生广告，keyForRemember 变化时重新申请
 */
@Composable
fun rememberExpressAds(
    adsPageName: String, activity: Activity,
    keyForRemember: Any = adsPageName,
    style: NativeStyle = NativeStyle.CUSTOM_WHITE_SMALL,
): ExpressAdsResultImpl {
    // The state is keyed by keyForRemember, so a new key starts from an empty result. The effect
    // below uses the same key and loads into that fresh state.
    val expressAdsResultState = remember(keyForRemember) { mutableStateOf(ExpressAdsResultImpl()) }

    // In inspection mode no load starts, so previews keep the empty result and show the
    // placeholder.
    val isInPreview = LocalInspectionMode.current
    if (!isInPreview) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // The load is also restarted when the lifecycle owner changes, and it is cancelled when
        // this leaves composition.
        LaunchedEffect(keyForRemember, lifecycleOwner) {
            rememberExpressAdsLoad(
                activity,
                adsPageName,
                style,
                expressAdsResultState
            )
        }
    }
    // Reading .value subscribes the caller, so replacing the result object recomposes it.
    return expressAdsResultState.value
}



@Composable
fun rememberExpressAds(
    adsPageName: String, style: NativeStyle,
): ExpressAdsResultImpl {
    // Keyed only by adsPageName, so changing style alone neither resets the state nor restarts the
    // load.
    val expressAdsResultState = remember(adsPageName) { mutableStateOf(ExpressAdsResultImpl()) }

    val isInPreview = LocalInspectionMode.current
    if (!isInPreview) {
        // 仅在 Activity 上下文中申请广告
        val activity = LocalContext.current as? Activity
        if (activity != null) {
            val lifecycleOwner = LocalLifecycleOwner.current
            LaunchedEffect(adsPageName, lifecycleOwner) {
                rememberExpressAdsLoadFinal(
                    activity,
                    adsPageName,
                    style,
                    expressAdsResultState
                )
            }
        }
    }
    return expressAdsResultState.value
}

/** 原生广告内容视图：广告已加载且可见时显示广告，否则显示加载动画 */
@Composable
fun ExpressViewInner(
    expressAds: ExpressAdsResultImpl,
    modifier: Modifier = Modifier,
    nativeExpressLambda1: @Composable () -> Unit,
    nativeExpressLambda2: @Composable (adContentView: View) -> Unit
) {
    val isShow = remember { mutableStateOf(false) }
    // isShow starts false, so even a loaded ad shows the placeholder until the isElementVisible
    // callback first reports visible.
    val observeVisibleModifier = modifier.isElementVisible { visible: Boolean -> isShow.value = visible }
    Box(modifier = observeVisibleModifier) {
        // Read inside the Box content, so a new result recomposes this content.
        val currentAds = expressAds.resultState.value
        val nativeExpressAdHolder = currentAds
        val adContentView = nativeExpressAdHolder?.view
        // Both conditions are checked on every recomposition. If visibility later turns false, the
        // ad view is removed and the placeholder returns.
        if (adContentView != null && isShow.value) {
            nativeExpressLambda2(adContentView)
        } else {
            nativeExpressLambda1.invoke()
        }
    }
}

@Composable
fun LoadingLottie(
    modifier: Modifier = Modifier,
    backColor: Color = Color.White,
    @DrawableRes backRes: Int = R.drawable.h2,
    rate: Float = 0.81447965f
) {
    // The drawable is stretched to the whole box. The animation spans the full width with height
    // equal to width divided by rate, so 300dp wide gives about 368dp tall. clipToBounds trims any
    // overflow.
    Box(modifier = modifier.background(backColor)) {
        Box(
            modifier = Modifier.fillMaxSize().clipToBounds(),
        ) {
            val contentModifier = Modifier.fillMaxSize().padding(horizontal = 0.dp)
            Image(
                painter = painterResource(backRes),
                contentDescription = "",
                modifier = contentModifier,
                contentScale = ContentScale.FillBounds
            )
            val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.ad_light_swipe)).value
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxWidth().align(Alignment.Center).aspectRatio(rate),
                iterations = Int.MAX_VALUE,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Composable
fun BigLoadingLottie(backColor: Color = Color.White, @DrawableRes backRes : Int = R.drawable.iw) {
    // Differs from SmallLoadingLottie only in its default background drawable.
    LoadingLottie(backColor = backColor, backRes = backRes)
}

@Composable
fun SmallLoadingLottie(backColor: Color = Color.White, @DrawableRes backRes : Int = R.drawable.h2) {
    LoadingLottie(backColor = backColor, backRes = backRes)
}


/**
 * 按广告位申请广告并展示；广告被屏蔽时不显示任何内容
 */
@Composable
fun ExpressViewInner(
    adsPageName: String,
    activity: Activity,
    modifier: Modifier = Modifier,
    keyForRemember: Any = adsPageName,
    nativeExpressLambda1: @Composable () -> Unit,
    nativeExpressLambda2: @Composable (adContentView: View) -> Unit
) {
    val expressAds = rememberExpressAds(adsPageName, activity, keyForRemember)
    // A blacklisted result returns before anything is emitted, so neither the ad nor the
    // placeholder appears.
    if (expressAds.blackListState.value) {
        return
    }
    ExpressViewInner(expressAds, modifier,nativeExpressLambda1, nativeExpressLambda2)
}




@Composable
fun AdContent(adContentView: View){
    // The factory returns the existing ad view and update does nothing, so the view is attached as
    // it is and never reconfigured by Compose.
    AndroidView(
        factory = { adContentView },
        update = {}, modifier = Modifier.fillMaxSize()
    )
}
