/*
 * Keeps a child's measured width and reports a height scaled by the design height-to-width ratio.
 * It then places the child at its start corner through the separate placement class. The child is
 * measured with the incoming constraints, so only the reported size follows the ratio.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints

fun Modifier.adjustDesignSizeWithFillWidth(designWidth: Int, designHeight: Int) =
    layout(AdjustDesignSizeWithFillWidthMeasure(designHeight, designWidth))

// Keeps the measured width and derives the height from the design aspect ratio.
private class AdjustDesignSizeWithFillWidthMeasure(
    private val designHeight: Int, private val designWidth: Int
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        layout: MeasureScope, measurable: Measurable, constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Multiplying before dividing keeps integer precision: a width of 1080 with a 360 by 200
        // design gives 1080*200/360 = 600. The result truncates, and a designWidth of 0 throws
        // ArithmeticException.
        val realHeight = placeable.width.times(designHeight) / designWidth
        val realWidth = placeable.width
        return layout.layout(
            realWidth, realHeight, placementBlock = AdjustDesignSizeWithFillWidthPlacement(placeable)
        )
    }
}
