/*
 * Draws a full-width divider one dp high in translucent white. beforeModifier is applied ahead of
 * the size and background, so padding there shrinks the drawn line; afterModifier is applied after
 * them.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Line(
    beforeModifier: Modifier = Modifier, afterModifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier
            .then(beforeModifier)
            .height(1.dp)
            .background(color = Color(0x1affffff))
            .fillMaxWidth()
            .then(afterModifier),
    )
}
