/*
 * Compose helpers for status-bar insets, dp/px conversion under the current density, and painting
 * a drawable resource behind content.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Modifier.statusBarsHeight(): Modifier = this.composed {
    // Pads by the status-bar inset, so content sits below the bar; no fixed height is set.
    this.windowInsetsPadding(WindowInsets.statusBars)
}

/**
 * Both conversions read LocalDensity, so they run only in composition; at density 2.0, 10.dp gives
 * 20f and 20 px gives 10.dp.
 */
@Composable
fun Dp.dpToPx(): Float = with(LocalDensity.current) { this@dpToPx.toPx() }

@Composable
fun Int.pxToDp(): Dp = with(LocalDensity.current) { this@pxToDp.toDp() }

fun Modifier.drawNinePathDrawable(resourceId: Int): Modifier =
    this.composed {
        val context = LocalContext.current
        // Keyed on resourceId, so the drawable loads once per id; a null result means nothing is
        // drawn.
        val drawable = remember(resourceId) { context.getDrawable(resourceId) }
        this.drawBehind {
            // The drawable stretches itself to the bounds it is given
            drawable?.let {
                // Bounds are reset on every draw, so a size change rescales the drawable.
                it.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                it.draw(drawContext.canvas.nativeCanvas)
            }
        }
    }
