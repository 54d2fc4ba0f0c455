/*
 * On any press, sets the shared option state to false and ignores the press offset and the gesture
 * scope.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class PressOptionResetLambda(private val optionState: MutableState<Boolean>) {

    suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        optionState.value = false
    }

}
