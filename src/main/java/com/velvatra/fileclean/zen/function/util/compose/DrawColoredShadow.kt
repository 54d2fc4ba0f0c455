/*
 * Draws a blurred, offset shadow in a chosen color behind content. It does this with an Android
 * framework paint shadow layer on a fully transparent rounded rectangle the size of the element.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a shadow behind the composable it is applied to.
 */
fun Modifier.drawColoredShadow(
    color: Color,
    alpha: Float = 0.2f,
    shadowRadius: Dp = 5.dp,
    offsetX: Dp = 2.dp,
    offsetY: Dp = 2.dp,
    roundedRect: Boolean = false,
    borderRadius: Dp = 0.dp
) = drawBehind(
    DrawColoredShadow(color, alpha, shadowRadius, offsetX, offsetY, roundedRect, borderRadius)
)

private class DrawColoredShadow(
    private val color: Color,
    private val alpha: Float,
    private val shadowRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val roundedRect: Boolean,
    private val borderRadius: Dp
) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        // The fill keeps the RGB of the color at zero alpha, so only the shadow layer shows and
        // the rectangle itself stays invisible.
        val transparent = color.copy(alpha = 0.0f).toArgb()
        val shadowColor = color.copy(alpha = alpha).toArgb()
        val canvas = drawBehind.drawContext.canvas
        val paint = Paint()
        paint.color = Color.Transparent
        // setShadowLayer exists only on the framework paint, so the Compose paint is unwrapped to
        // reach it.
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = transparent
        frameworkPaint.setShadowLayer(
            with(drawBehind) { shadowRadius.toPx() },
            with(drawBehind) { offsetX.toPx() },
            with(drawBehind) { offsetY.toPx() },
            shadowColor
        )

        // roundedRect gives a pill shape: an element 48 px tall gets 24 px corners. Otherwise
        // borderRadius is converted to pixels.
        val radius = if (roundedRect) {
            drawBehind.size.height / 2
        } else {
            with(drawBehind) { borderRadius.toPx() }
        }

        canvas.drawRoundRect(0f, 0f, drawBehind.size.width, drawBehind.size.height, radius, radius, paint)
    }
}
