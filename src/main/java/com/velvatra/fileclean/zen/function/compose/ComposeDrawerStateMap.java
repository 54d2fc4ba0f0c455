/*
 * Lookup table from each Material3 DrawerValue ordinal to a case number, with Closed giving 1 and
 * Open giving 2. It is built once at class load, and a constant missing at run time leaves its
 * slot 0.
 */
package com.velvatra.fileclean.zen.function.compose;

import androidx.compose.material3.DrawerValue;

// Maps DrawerValue ordinals to switch case indexes.
public abstract class ComposeDrawerStateMap {
    public static final int[] $SwitchMap$androidx$compose$material3$DrawerValue;

    static {
        int[] map = new int[DrawerValue.values().length];
        try {
            map[DrawerValue.Closed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DrawerValue.Open.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$material3$DrawerValue = map;
    }
}
