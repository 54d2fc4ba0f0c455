/*
 * Draw lambda for a ring chart. Each usage entry becomes an arc whose length matches its share of
 * the total time. The arc is coloured by the entry at the same index in the colour list.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

internal class AppUsageContentKtTopDetailContent2111(
    private val chartStrokeWidthPx: Float,
    private val realSortInfo: State<List<Pair<Long, String>>>,
    private val colorWithSort: SnapshotStateList<Color>
) : Function1<DrawScope, Unit> {
    override fun invoke(thisCanvas: DrawScope) {
        var sumTime = 0L
        // The arc box is shrunk by one stroke width and shifted by half a width, so the
        // round-capped stroke, centred on the arc, stays inside the canvas.
        val chartSize = Size(
            thisCanvas.size.width - chartStrokeWidthPx,
            thisCanvas.size.height - chartStrokeWidthPx
        )
        val chartTopLeft = Offset(chartStrokeWidthPx / 2, chartStrokeWidthPx / 2)
        realSortInfo.value.forEach { sumTime += it.first }

        // Angles are degrees measured clockwise from three o'clock, so 90 starts at the bottom.
        // Negative sweeps run counterclockwise, and each arc starts where the previous one ended.
        // Example: times 30 and 10 (sum 40) give a sweep of -270 from 90, then -90 from -180.
        var sweepAngle = 90f
        repeat(realSortInfo.value.size) { index ->
            val swipeTimeAngle = 0 - realSortInfo.value[index].first * 360f / sumTime
            // colorWithSort must hold at least as many entries as the list, or indexing throws; an
            // empty list draws nothing.
            thisCanvas.drawArc(
                color = colorWithSort[index],
                startAngle = sweepAngle,
                sweepAngle = swipeTimeAngle,
                useCenter = false,
                topLeft = chartTopLeft,
                size = chartSize,
                style = Stroke(chartStrokeWidthPx, cap = StrokeCap.Round)
            )

            sweepAngle += swipeTimeAngle
        }
    }
}
