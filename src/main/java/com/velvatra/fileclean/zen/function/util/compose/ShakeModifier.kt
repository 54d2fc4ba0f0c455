/*
 * Shakes content sideways. Enabling it animates a translation target toward 10 dp with a short
 * reversing repeat, and a graphics layer applies the animated value.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

fun Modifier.shake(enabled: Boolean, onAnimationFinish: () -> Unit = ShakeEmptyOnAnimationFinish) = composed {
    ShakeModifier(enabled, onAnimationFinish).invoke(this)
}

private class ShakeModifier(
    private val enabled: Boolean, private val onAnimationFinish: () -> Unit
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        // Toggling enabled changes the target, so the animation runs toward 10 dp in pixels when
        // enabled and back to 0 when disabled.
        val maxDistance = if (enabled) 10.dp.dpToPx() else 0f
        // Nine reversing 50 ms legs, about 450 ms in total, moving back and forth toward the
        // target.
        val infiniteAnim = repeatable<Float>(
            iterations = 9,
            animation = tween(durationMillis = 50, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
        // With an odd iteration count in reverse mode the animation ends on the target, and the
        // finish listener then calls onAnimationFinish.
        val distance = animateFloatAsState(
            targetValue = maxDistance,
            animationSpec = infiniteAnim,
            finishedListener = remember(onAnimationFinish) { ShakeDistanceFinish(onAnimationFinish) }
        )
        // The layer block reads the distance state itself, so each frame updates only the layer,
        // not the composition.
        return Modifier.graphicsLayer(remember(distance) { ShakeTranslation(distance) })
    }
}
