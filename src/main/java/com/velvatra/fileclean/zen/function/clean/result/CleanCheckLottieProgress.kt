/*
 * Exposes a Compose float state as a function, so each call reads its current value.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.runtime.State

class CleanCheckLottieProgress(private val progress: State<Float>) : () -> Float {
    override fun invoke(): Float {
        return progress.value
    }
}
