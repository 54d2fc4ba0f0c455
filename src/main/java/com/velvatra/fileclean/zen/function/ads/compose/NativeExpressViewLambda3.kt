/*
 * Keeps one argument-free composable, created once in this object, that only draws
 * SmallLoadingLottie.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.Composable

internal object NativeExpressViewLambda3 {
        val content: @Composable () -> Unit = {
            SmallLoadingLottie()
        }
    }
