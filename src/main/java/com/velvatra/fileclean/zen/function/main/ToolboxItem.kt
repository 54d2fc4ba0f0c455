/*
 * Immutable data for a toolbox tile; clickColor falls back to color when not given.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.ui.graphics.Color

import com.velvatra.fileclean.zen.function.base.FunctionType

data class ToolboxItem(
    val type: FunctionType,
    val titleResId: Int,
    val iconResId: Int,
    val color: Color,
    val clickColor: Color = color,
)
