/*
 * Draws a progress ring: a full blue circle as the track, then a white round-capped arc over it.
 * The sweep is read from State on each draw.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

internal class ManagerGcDrawLambda(
    private val strokePx: Float,
    private val sweepAngle: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        with(canvas) {
            drawCircle(
                color = Color(0xFF55B4FE),
                style = Stroke(width = strokePx)
            )
            // Starting at -90 degrees puts the arc's origin at twelve o'clock, from where it grows
            // clockwise.
            drawArc(
                color = Color.White,
                startAngle = -90f,
                sweepAngle = sweepAngle.value,
                useCenter = false,
                style = Stroke(width = strokePx, cap = StrokeCap.Round)
            )
        }
    }
}
