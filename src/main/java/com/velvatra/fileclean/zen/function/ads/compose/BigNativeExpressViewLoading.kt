/*
 * Shows the big loading animation; the Long is read as a packed Compose Color value through its
 * ULong bits.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun bigNativeExpressViewLoading(loadingBgColor: Long, bgRes: Int) {
  BigLoadingLottie(Color(loadingBgColor.toULong()), bgRes)
}
