/*
 * Builds a table, once when the class loads, that maps each LayoutDirection ordinal to a case
 * number: Ltr gives 1 and Rtl gives 2.
 */
package com.google.accompanist.insets;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class GwBKwDaec0B4slXkHZAwg6SB {
    // Maps LayoutDirection ordinals to switch case labels.
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection;

    static {
        // Any ordinal that is not assigned below keeps the default value 0.
        int[] map = new int[LayoutDirection.values().length];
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
