/*
 * An offset provider that moves content up by the current scroll value and ignores density. For
 * example, a scroll value of 120 gives IntOffset(0, -120).
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class ZFMainActivityManagerContent111(
    private val scrollState: ScrollState,
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset =
        IntOffset(x = 0, y = -scrollState.value)
}
