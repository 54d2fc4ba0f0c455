/*
 * Handles each press in a pointer input scope. A press dims the text to 0.7 alpha, and release or
 * cancel restores it. Only a completed release opens the GARBAGE_CLEAN function screen.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.velvatra.fileclean.zen.function.base.FunctionType

internal class ManagerGcTapGesture(
    private val activity: ZFMainActivity,
    private val textAlphaValue: MutableFloatState
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.awaitEachGesture {
            val down = awaitFirstDown()
            // Consuming the down keeps other pointer handlers from also reacting to this press.
            down.consume()
            textAlphaValue.floatValue = 0.7f
            val up = waitForUpOrCancellation()
            // Alpha is restored before the null check, so a cancelled press does not leave the
            // text dimmed.
            textAlphaValue.floatValue = 1f
            // A null result means the gesture was cancelled
            if (up != null) {
                ZFMainActivity.toNextFuncAct(activity, FunctionType.GARBAGE_CLEAN)
            }
        }
    }
}
