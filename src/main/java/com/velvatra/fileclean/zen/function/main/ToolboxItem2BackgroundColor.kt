/*
 * Gives a toolbox item's background: its own color at 12% opacity, read fresh from state on each
 * call.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

private class ToolboxItem2BackgroundColor(
    private val item: State<ToolboxItem>
) : () -> Color {
    override fun invoke(): Color {
        return item.value.color.copy(alpha = 0.12f)
    }
}
