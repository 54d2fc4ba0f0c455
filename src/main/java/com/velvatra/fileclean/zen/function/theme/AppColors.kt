package com.velvatra.fileclean.zen.function.theme

import androidx.compose.ui.graphics.Color

/**
 * Hex literals are 0xAARRGGBB, so the first byte is alpha.
 */
object AppColors {

    // ── Base ──────────────────────────────────────────────────────────────────
    val White        = Color(0xFFFFFFFF)

    // ── Surface opacity ramp: For (surface white tương đối) ───────────────────
    val HalfWhite    = Color(0x80FFFFFF)
    /**
     * Alpha 0xCC is 204/255 ≈ 0.80.
     */
    val WhiteAlpha80 = Color(0xCCFFFFFF)
    /**
     * Alpha 0xE5 is 229/255 ≈ 0.90.
     */
    val WhiteAlpha90 = Color(0xE5FFFFFF)

    // ── Overlay black opacity ramp: For (overlay đen tương đối) ───────────────
    val Overlay04    = Color(0f, 0f, 0f, 0.04f)
    val Overlay08    = Color(0f, 0f, 0f, 0.08f)
    val Overlay10    = Color(0f, 0f, 0f, 0.1f)
    val Overlay20    = Color(0f, 0f, 0f, 0.2f)
    val Overlay30    = Color(0f, 0f, 0f, 0.3f)
    val Overlay40    = Color(0f, 0f, 0f, 0.4f)
    val Overlay50    = Color(0f, 0f, 0f, 0.5f)
    val Overlay60    = Color(0f, 0f, 0f, 0.6f)
    val Overlay70    = Color(0f, 0f, 0f, 0.7f)
    /**
     * Hex form of alpha 0xCC ≈ 0.80, the next step after the float values above.
     */
    val Overlay80    = Color(0xCC000000)

    // ── Neutral ───────────────────────────────────────────────────────────────
    val DarkGray     = Color(0xFF222222)
    // The app-usage page: its title, the range menu's items and each row's usage text
    val TitleText    = DarkGray
    val TimeItemText = DarkGray
    val UsageText    = Color(0xFF888888)

    // ── Screen background ─────────────────────────────────────────────────────
    val Accent  = Color(0xFFF7EEEA)

    // Percentage inside the home's storage gauge
    val GaugeText = Color(0xFFFFFFFF)

    // The clean result's text: its figures and titles, then its descriptions
    val Red100 = Color(0xFFD32F2F)
    val Red200 = Color(0xFF8D4A4A)
}
