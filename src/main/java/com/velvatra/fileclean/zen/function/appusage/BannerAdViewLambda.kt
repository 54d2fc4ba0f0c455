/*
 * Provides a composable invoke that renders BannerAdView with no arguments.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.Composable

class BannerAdViewLambda {
    @Composable
    fun invoke() {
        BannerAdView()
    }
}
