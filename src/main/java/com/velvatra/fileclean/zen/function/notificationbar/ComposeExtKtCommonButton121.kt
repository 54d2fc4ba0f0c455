/*
 * Supplies the circle animation's current progress as a Float, read afresh on each call.
 */
package com.velvatra.fileclean.zen.function.notificationbar

import com.airbnb.lottie.compose.LottieAnimationState

internal class ComposeExtKtCommonButton121(
    private val circleLottieState: LottieAnimationState
) : Function0<Float> {
    override fun invoke(): Float = circleLottieState.value
}
