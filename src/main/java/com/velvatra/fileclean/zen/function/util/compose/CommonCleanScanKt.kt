/*
 * Shows a full-size scanning screen by loading a Lottie animation from a raw resource and passing
 * it, with the icon painter and text resource id, to CommonCleanScanKtCommonCleanScan1, whose
 * returned function is run inside a BoxWithConstraints scope.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.appusage.ZFAppUsageActivity

@Composable
fun CommonCleanScan(
    icPainter: Painter,
    contentResId: Int,
    modifier: Modifier = Modifier,
    lottieRawId: Int = R.raw.scan
) {
    // The composition is remembered across recompositions and loads asynchronously from the given
    // raw id.
    val scanComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(lottieRawId))
    // The outer box always fills the screen below the top padding from
    // ZFAppUsageActivity.LocalTitleBarHeight, while the caller's modifier goes to the inner
    // content and not to this box.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = ZFAppUsageActivity.LocalTitleBarHeight.current)
    ) {
        CommonCleanScanKtCommonCleanScan1(
            modifier = modifier,
            contentResId = contentResId,
            icPainter = icPainter,
            composition = scanComposition
        )(this)
    }
}
