/*
 * Reads the Lottie animation's current progress as a Float by treating the state as a Compose
 * State that holds a Number.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.runtime.State
import com.airbnb.lottie.compose.LottieAnimationState

// --- 内部类：StepFirstContentProgressLambda ---
internal class StepFirstContentProgressLambda(
    private val progress: LottieAnimationState
) : () -> Float {
    override  fun invoke(): Float {
        return ((progress as State<*>).value as Number).toFloat()
    }
}
