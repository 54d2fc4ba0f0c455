package com.velvatra.fileclean.zen.function.theme

import androidx.compose.ui.graphics.Color

// The text colours of the data-flow page: titles and numbers dark, labels grey, white on the
// selected (blue) card, light dividers; numbers in the display font.
val TitleTextColor = Color(0xFF222222)
val PrimaryTextColor = Color(0xFF222222)
val SecondaryTextColor = Color(0xFF888888)
val SelectedTextColor = Color(0xFFFFFFFF)
val DividerColor = Color(0xFFE5E5E5)
val NumberFontFamily = DisplayLarge
