/*
 * Wraps one call to CommonCleanScan in an object holding its four arguments, so each invoke
 * repeats that call with the stored painter, text resource, modifier and animation resource.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

internal class CommonCleanScanKtCommonCleanScan2(
    private val icPainter: Painter,
    private val contentResId: Int,
    private val modifier: Modifier,
    private val lottieRawId: Int,
) {
    @Composable
    operator fun invoke() {
        CommonCleanScan(
            icPainter = icPainter,
            contentResId = contentResId,
            modifier = modifier,
            lottieRawId = lottieRawId
        )
    }
}
