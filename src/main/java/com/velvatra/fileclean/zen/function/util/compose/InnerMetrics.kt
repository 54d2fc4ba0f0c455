/*
 * Pairs a font size with a line height; equality compares both.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.ui.unit.TextUnit

data class InnerMetrics(val fontSize: TextUnit, val lineHeight: TextUnit)
