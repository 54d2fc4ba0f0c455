/*
 * Pointer-input handler for a toolbox item that passes each gesture to a press-and-release block
 * sharing the item state and box color.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ZFMainActivityToolboxItem2Gesture(
    private val activity: ZFMainActivity,
    private val item: State<ToolboxItem>,
    private val boxColor: MutableState<Color>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // awaitEachGesture runs the block again for every new gesture until the input scope ends.
        // The block object is created on each call to this handler.
        scope.awaitEachGesture(ZFMainActivityToolboxItem2GestureBlock(activity, item, boxColor).block)
    }
}
