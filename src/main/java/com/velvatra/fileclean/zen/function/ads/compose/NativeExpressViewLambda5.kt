/*
 * Keeps one argument-free composable, created once in this object, that only draws
 * BigLoadingLottie.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.Composable

internal object NativeExpressViewLambda5 {
        val content: @Composable () -> Unit = {
            BigLoadingLottie()
        }
    }
