package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.appusage.ZFAppUsageActivity

/**
 * The outer box always fills the screen below LocalTitleBarHeight; the caller's modifier applies
 * to the content only.
 */
@Composable
fun CommonCleanScan(
    icPainter: Painter,
    index: Int,
    modifier: Modifier = Modifier,
    rawResId: Int = R.raw.scan
) {
    // scanComposition stays null until the Lottie file has loaded and is passed on as is.
    val scanComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawResId))
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = ZFAppUsageActivity.LocalTitleBarHeight.current)
    ) {
        CommonCleanScanContent(
            modifier = modifier,
            index = index,
            icPainter = icPainter,
            scanComposition = scanComposition
        )
    }
}
