/*
 * Builds a lookup table, once when the class loads, that maps each LayoutDirection ordinal to a
 * small case number, so code can branch on layout direction with an int switch.
 */
package com.google.accompanist.drawablepainter;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class c1be4xt04OPwGrSUP {
    // Maps LayoutDirection ordinals to switch case labels.
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection;

    static {
        // The table is sized to every enum constant, and any entry not set below stays 0.
        int[] map = new int[LayoutDirection.values().length];
        // If a constant is missing at runtime, the NoSuchFieldError is swallowed and its entry
        // stays 0.
        try {
            map[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$androidx$compose$ui$unit$LayoutDirection = map;
    }
}
