package com.velvatra.fileclean.zen.function.util.compose

/**
 * Finish listener for the shake animation; ignores the final value and calls onAnimationFinish.
 */
internal class ShakeDistanceFinish(private val onAnimationFinish: () -> Unit) : (Float) -> Unit {
    override fun invoke(value: Float) {
        onAnimationFinish()
    }
}
