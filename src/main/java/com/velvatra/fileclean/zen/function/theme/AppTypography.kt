package com.velvatra.fileclean.zen.function.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The typography of AppTypography.java, which javac can't build (it calls the synthetic
 * default-argument constructors of TextStyle and Typography): only bodyLarge is set, 16sp on a
 * 24sp line, 0.5sp letter spacing, normal weight, default family.
 */
object AppTypography {
    @JvmField
    val typography = Typography(
        bodyLarge = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.5.sp,
        )
    )
}
