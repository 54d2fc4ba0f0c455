/*
 * Paints a Drawable as a Compose draw lambda, filling the current draw area on the native Android
 * canvas.
 */
package com.velvatra.fileclean.zen.function.util.compose

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.graphics.drawable.updateBounds

// Stretches the drawable over the whole draw area.
class NinePathDrawer(private val drawable: Drawable) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Bounds are updated on each draw before painting, using the rounded size, so a 99.7 x
            // 20.2 area gives bounds 0,0,100,20.
            drawable.updateBounds(
                0,
                0,
                kotlin.math.round(size.width).toInt(),
                kotlin.math.round(size.height).toInt()
            )
            drawable.draw(drawContext.canvas.nativeCanvas)
        }
    }
}
