package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.Composable

/**
 * Big-size loading placeholder, drawn with the caller's color and background.
 */
@Composable
internal fun bigNativeExpressViewLoading(loadingBgColor: Long, bgRes: Int) {
  bigLoadingLottie(loadingBgColor, bgRes)
}
