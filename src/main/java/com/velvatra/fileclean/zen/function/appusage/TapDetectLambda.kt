/*
 * Suspends while detecting taps on a pointer input scope; at the start of each press,
 * PressOptionResetLambda sets the option state to false.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapDetectLambda(private val optionState: MutableState<Boolean>) {

    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onPress = { PressOptionResetLambda(optionState).invoke(this, it) }
        )
    }

}
