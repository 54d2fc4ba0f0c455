/*
 * Placement step for the design-size layout: puts the measured child at the origin, at the start
 * corner for the current layout direction.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.ui.layout.Placeable

internal class AdjustDesignSizeWithFillWidthPlacement(private val placeable: Placeable) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        with(layout) {
            placeable.placeRelative(0, 0)
        }
    }
}
