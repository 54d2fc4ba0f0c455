/*
 * Loads an express ad fragment for a page name and shows it inside Compose, with a Lottie loading
 * placeholder while no fragment exists yet. rememberExpressFragmentAds keeps a result holder keyed
 * on the page name and lifecycle owner, and starts a load effect only when composed in an Activity
 * outside preview. The banner composables read that holder's fail, blacklist, done and value
 * states to render the fragment through AndroidView, the placeholder, or nothing.
 * findComposeViewParent walks up a view's parent chain.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import android.app.Activity
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.isAdsAllowed
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.theme.AppColors

/**
 * 构建广告展示的Fragment
 */
@Composable
fun rememberExpressFragmentAds(adsPageName: String): ExpressFragmentAdsResultImpl {
    return rememberExpressFragmentAdsInner(adsPageName)
}

@Composable
private fun rememberExpressFragmentAdsInner(adsPageName: String): ExpressFragmentAdsResultImpl {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed like the LaunchedEffect below, so a new page name or lifecycle owner drops the old
    // holder and a new load starts for a fresh one.
    val ads = remember(adsPageName, lifecycleOwner) {
        mutableStateOf(ExpressFragmentAdsResultImpl())
    }
    // In preview no load is launched, so the holder stays as constructed.
    if (!LocalInspectionMode.current) {
        val context = LocalContext.current
        // Only a context that is itself an Activity starts loading; any other context leaves the
        // holder untouched.
        if (context is Activity) {
            LaunchedEffect(key1 = adsPageName, key2 = lifecycleOwner, block = RememberExpressFragmentAdsInner1(adsPageName, context, ads))

        }
    }
    // Reading value here makes callers recompose when the holder's state object is replaced.
    return ads.value
}

@Composable
fun SplashBannerFragmentAdView(
    modifier: Modifier = Modifier,
    ads: AdsValueState,
    fragmentManager: FragmentManager
) {
    // The cast requires the state from rememberExpressFragmentAds; any other AdsValueState
    // implementation throws ClassCastException here.
    val ads = ads as ExpressFragmentAdsResultImpl
    val disableButton = ads.blackListState.value
    // A failed load or a blacklisted page emits nothing at all, not even the placeholder.
    if (ads.loadAdFailState.value) {
        return
    }
    if (disableButton) {
        return
    }
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        val fragment = ads.value?.fragment
        if (fragment != null) {
            AdFragmentLayout(modifier = Modifier.Companion.fillMaxWidth(), fragment, manager = fragmentManager)
        } else {
            // Until a fragment exists the placeholder takes a fixed 56dp height.
            AdBannerLoading(modifier = Modifier.fillMaxWidth().height(56.dp))
        }
    }
}


/**
 * Compares the runtime simple class name at each level and returns the first match, or null once
 * the chain ends.
 */
fun findComposeViewParent(parent: ViewParent?): ViewParent? {
    if (parent != null) {
        return if (parent.javaClass.simpleName == "AndroidComposeView") {
            parent
        } else {
            findComposeViewParent(parent.parent)
        }
    }
    return null
}

@Composable
fun AdBannerLoading(modifier: Modifier = Modifier) {
    // The animation is drawn taller than wide, because 0.81447965 is width over height. A
    // 360dp-wide box would get about 442dp of animation, so clipping keeps it inside the box's own
    // height.
    Box(modifier = modifier.clipToBounds(), contentAlignment = Alignment.Center) {
        Image(painter = painterResource(id = R.drawable.h3),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds)
        val composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.ad_light_swipe)).value
        LottieAnimation(modifier = Modifier.Companion
            .fillMaxWidth()
            .align(Alignment.Center)
            .aspectRatio(0.81447965f),
            composition = composition,
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillBounds)
    }
}

@Composable
fun BannerFragmentAdView(
    modifier: Modifier = Modifier,
    ads: AdsValueState,
    fragmentManager: FragmentManager,
    pageName:String,
    hasSeperateLine:Boolean = false,
    showSeperateFromBottom:Boolean = true
) {
    val ads = ads as ExpressFragmentAdsResultImpl
    val fragment = ads.value?.fragment
    // Remembered without keys, so a collapse survives recomposition but resets when this
    // composable leaves the composition.
    val collapse = remember {
        mutableStateOf(false)
    }
    val disableButton = ads.blackListState.value
    if (ads.loadAdFailState.value) {
        return
    }
    if (disableButton) {
        return
    }
    // This runs again each time doneState changes. A load done without an ad collapses the banner,
    // and once collapsed it stays hidden for as long as this composition keeps it.
    LaunchedEffect(key1 = ads.doneState.value, block = BannerFragmentAdViewFailedCheck(ads, collapse))
    // When the page check fails or the banner has collapsed, nothing is drawn, though the effect
    // above keeps running.
    if(isAdsAllowed(null, pageName) && !collapse.value){
        Column(modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.White),
                verticalArrangement = Arrangement.Top){
            // The ad area's height is width divided by 5.5, so a 360dp row is about 65dp tall
            // whether it holds the ad or the placeholder.
            Column(modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(5.5f),
                    verticalArrangement = Arrangement.Center){
                // The caller's modifier applies to this inner Box, not to the outer columns.
                Box(modifier = modifier.fillMaxWidth()
                                .align(Alignment.CenterHorizontally)){
                    //展示广告
                    if (fragment != null) {
                        AdFragmentLayout(modifier = Modifier.Companion.fillMaxWidth(), fragment, manager = fragmentManager)
                    } else {
                        //广告加载中文案&动画
                        AdBannerLoading(modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp))
                    }
                    // The 2dp separator shares the Box with the ad and is drawn over its bottom or
                    // top edge.
                    if(hasSeperateLine){
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .background(Color(0xFFF4F2F2))
                            .align(
                                if(showSeperateFromBottom){
                                    Alignment.BottomEnd
                                }else{
                                    Alignment.TopEnd
                                }
                            ))
                    }
                }
            }
        }
    }
}

@Composable
fun AdFragmentLayout(modifier: Modifier = Modifier, fragment: Fragment, manager:FragmentManager) {
    // AndroidView calls the factory only once, when the view is created. With an empty update
    // block, a different fragment or manager passed in later is not applied to the existing view.
    AndroidView(
        modifier = modifier,
        factory = AdFragmentLayout1(manager, fragment),
        update = {
        },
    )
}
