/*
 * Keeps one composable, created once in this object, that passes its given View unchanged to
 * AdContent.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import android.view.View
import androidx.compose.runtime.Composable

internal object NativeExpressViewLambda2 {
        val content: @Composable (View) -> Unit = {
            AdContent(it)
        }
    }
