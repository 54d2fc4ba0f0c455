/*
 * Provides a composable invoke that renders BannerAdView, the same as BannerAdViewLambda.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.Composable

class BannerAdViewTaskLambda {
    @Composable
    fun invoke() {
        BannerAdView()
    }
}
