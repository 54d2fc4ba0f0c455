/*
 * Graphics layer block that shifts content horizontally by the animated shake distance, in pixels,
 * read when the layer is drawn.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ShakeTranslation(private val distance: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.translationX = distance.value
    }
}
