/*
 * Renders the home screen's large native express ad below a fixed gap.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velvatra.fileclean.zen.function.ads.NativeStyle
import com.velvatra.fileclean.zen.function.ads.compose.BigNativeExpressView
import com.velvatra.fileclean.zen.function.ads.compose.rememberExpressAds

@Composable
fun HomeNativeViewContent() {
    // The 10 dp spacer comes first, so the ad sits 10 dp below whatever precedes it in the parent
    // layout.
    Spacer(modifier = Modifier.height(10.dp))
    // The placement string and style go to rememberExpressAds, and its result is drawn by
    // BigNativeExpressView with a plain Modifier.
    BigNativeExpressView( rememberExpressAds("main_home_native_express", NativeStyle.CUSTOM_WHITE_BIG), Modifier)
}
