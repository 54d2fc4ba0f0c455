/*
 * Gesture body that switches the shared box color to the item's click color while pressed. It
 * always restores the normal color afterwards, whether the press ends in a release or a
 * cancellation.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal class ZFMainActivityToolboxItem2GestureBlock(
    private val activity: ZFMainActivity,
    private val item: State<ToolboxItem>,
    private val boxColor: MutableState<Color>
) {
    // Shows the pressed color while the pointer is down and opens the item when it is released.
    val block: suspend AwaitPointerEventScope.() -> Unit = {
        val tapDown = awaitFirstDown()
        tapDown.consume()

        boxColor.value = item.value.clickColor
        val tap = waitForUpOrCancellation()
        boxColor.value = item.value.color

        if (tap != null) {
            // waitForUpOrCancellation returns null when the press is cancelled, for example when
            // the pointer leaves the bounds. In that case the color is restored but no screen
            // opens.
            ZFMainActivity.toNextFuncAct(activity, item.value.type)
        }
    }
}
