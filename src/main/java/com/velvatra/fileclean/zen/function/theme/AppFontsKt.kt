package com.velvatra.fileclean.zen.function.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.velvatra.fileclean.zen.R

// ================================================================
// FONTS
// ================================================================

private val AppFontFamily = FontFamily(
    Font(R.font.bebasneue_regular, FontWeight.SemiBold)
)

/**
 * Its only face is Anton at Normal weight. AppFontFamily above stays private to this file.
 */
val DisplayLarge = FontFamily(
    Font(R.font.anton_regular, FontWeight.Normal),
)

// The display face of the usage figures and the clean result's numbers.
val displayFontFamily = DisplayLarge
