/*
 * Shows a banner ad whose key is "main_" plus the banner setting of the view model's function
 * type. The same key both requests the ads and names the page for the fragment-hosted ad view.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velvatra.fileclean.zen.function.ads.compose.BannerFragmentAdView
import com.velvatra.fileclean.zen.function.ads.compose.rememberExpressFragmentAds

@Composable
fun BannerAdView() {
    val vm: CleanResultViewModel = viewModel()
    // The cast throws unless the composable is hosted in a FragmentActivity, whose fragment
    // manager the ad view needs.
    val context = LocalContext.current as FragmentActivity
    val moduleRequestKey: String = "main_" + vm.functionType.adConfig.cleanBanner
    // The ad request is remembered under this key.
    val requestInfo = rememberExpressFragmentAds(adsPageName = moduleRequestKey)
    BannerFragmentAdView(
        ads = requestInfo,
        fragmentManager = context.supportFragmentManager,
        pageName = moduleRequestKey
    )
}
