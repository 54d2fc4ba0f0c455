/*
 * Paints an optional Drawable as a Compose draw lambda, sized to the current draw area on the
 * native Android canvas; a null bg draws nothing.
 */
package com.velvatra.fileclean.zen.function.util.compose

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.graphics.drawable.updateBounds

// Stretches the optional background drawable over the whole draw area.
internal class CardBackgroundDrawer(val bg: Drawable?) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            bg?.apply {
                // Bounds are set before every draw so they follow size changes, and the size is
                // rounded, so a 100.6 x 40.4 area gives bounds 0,0,101,40.
                updateBounds(
                    0,
                    0,
                    kotlin.math.round(size.width).toInt(),
                    kotlin.math.round(size.height).toInt()
                )
                draw(drawContext.canvas.nativeCanvas)
            }
        }
    }
}
