/*
 * Builds one shared Material 3 Typography in which only the tenth constructor slot, bodyLarge,
 * gets a custom style: normal weight, default family, 16sp text, 24sp line height and 0.5sp letter
 * spacing. Every other slot keeps the library default.
 */
package com.velvatra.fileclean.zen.function.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppTypography {
    public static final Typography typography;

    static {
        // Only size, weight, family, letter spacing and line height are set here; the trailing
        // mask leaves all other style parameters at their defaults.
        TextStyle style = new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977, null);
        typography = new Typography(null, null, null, null, null, null, null, null, null, style, null, null, null, null, null, 32255, null);
    }
}
