package com.velvatra.fileclean.zen.function.clean.result

import com.airbnb.lottie.compose.MVUiXyrE0Jc2B
import com.airbnb.lottie.compose.e6S5jsN3aXJpQMiFbRI

// --- 内部类：StepFirstContentProgressLambda ---
internal class StepFirstContentProgressLambda(
    private val progress: MVUiXyrE0Jc2B
) : () -> Float {
    override  fun invoke(): Float {
        // Value is read on every call, so callers always see the current progress. Any other
        // progress type throws ClassCastException here.
        return ((progress as e6S5jsN3aXJpQMiFbRI).value as Number).toFloat()
    }
}
