/*
 * Makes an element clickable without a ripple and paints a shaped background taken from the press
 * or cancel state of a selector. A launched effect collects interactions into a remembered
 * snapshot list. Each composition maps the last entry of that list to a state, and the color and
 * shape of that state draw the background.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush

fun Modifier.clickSelectorBg(
    selector: ClickSelector, enabled: Boolean = true, onClick: () -> Unit
) = composed {
    ClickSelectorBgModifier(selector, enabled, onClick).invoke(this)
}

private class ClickSelectorBgModifier(
    private val selector: ClickSelector, private val enabled: Boolean = true, private val onClick: () -> Unit
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        val interactions = remember { mutableStateListOf<Interaction>() }
        LaunchedEffect(interactionSource) {
            ClickSelectorBgEffect(interactionSource, interactions).run(this)
        }
        val interaction = interactions.lastOrNull()
        // A press selects selector.press; a drag start, any other entry or an empty list falls
        // back to selector.cancel.
        val state = when (interaction) {
            is DragInteraction.Start -> selector.cancel
            is PressInteraction.Press -> selector.press
            else -> selector.cancel
        }
        // A two-stop gradient of one color draws a flat fill while using the brush overload of
        // background, which is the one that accepts an alpha.
        val bgColor = Brush.verticalGradient(listOf(state.color, state.color))
        // Disabled elements draw the background at 0.3 opacity; the content itself is not dimmed.
        val alpha = if (enabled) 1f else 0.3f
        return modifier.background(brush = bgColor, shape = state.shape, alpha = alpha).clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick
        )
    }
}
