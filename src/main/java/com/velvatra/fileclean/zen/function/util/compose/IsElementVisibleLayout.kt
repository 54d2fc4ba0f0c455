package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

// The element counts as visible while its window bounds overlap those of its parent.
internal class IsElementVisibleLayout(private val isVisible: State<MutableState<Boolean>>) :
    (LayoutCoordinates) -> Unit {
    /**
     * With no parent, the element counts as not visible.
     */
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        isVisible.value.value = layoutCoordinates.parentLayoutCoordinates?.let { parent ->
            parent.boundsInWindow().overlaps(layoutCoordinates.boundsInWindow())
        } ?: false
    }
}
