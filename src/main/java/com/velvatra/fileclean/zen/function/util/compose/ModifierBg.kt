/*
 * Pairs a colour and a shape for drawing a background.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class ModifierBg(val color: Color, val shape: Shape)
