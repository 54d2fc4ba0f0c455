/*
 * Makes an element clickable without a ripple and lowers its alpha while pressed. A remembered
 * interaction source and snapshot list are shared: a launched effect collects interactions into
 * the list, and each composition reads the last entry of the list to choose the alpha.
 */
package com.velvatra.fileclean.zen.function.util.compose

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
import androidx.compose.ui.draw.alpha

/**
 * composed gives each call site its own remembered source and list.
 */
fun Modifier.clickAlpha(clickAlpha: Float = 0.5f, enabled: Boolean = true, onClick: () -> Unit) = composed {
    ClickAlphaModifier(clickAlpha, enabled, onClick).invoke(this)
}

private class ClickAlphaModifier(
    private val clickAlpha: Float, private val enabled: Boolean = true, private val onClick: () -> Unit
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        val interactions = remember { mutableStateListOf<Interaction>() }
        // Keyed on the remembered source, so collection starts once and stops when the element
        // leaves composition.
        LaunchedEffect(interactionSource) {
            ClickAlphaEffect(interactionSource, interactions).run(this)
        }
        // A last entry of PressInteraction.Press gives clickAlpha, 0.5 by default. A drag start,
        // any other entry or an empty list gives full opacity.
        val interaction = interactions.lastOrNull()
        return modifier.alpha(
            when (interaction) {
                is DragInteraction.Start -> 1f
                is PressInteraction.Press -> clickAlpha
                else -> 1f
            }
        ).clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick
        )
    }
}
