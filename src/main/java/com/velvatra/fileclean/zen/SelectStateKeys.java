/*
 * Maps the integer ids 0 through 4 to selection-state property names in a SparseArray that is
 * sized for these five entries and filled statically.
 */
package com.velvatra.fileclean.zen;

import android.util.SparseArray;

public abstract class SelectStateKeys {
    public static final SparseArray<String> stateNames = new SparseArray<>(5);

    static {
        stateNames.put(0, "_all");
        stateNames.put(1, "childHasSelect");
        stateNames.put(2, "isCircleSelect");
        stateNames.put(3, "select");
        stateNames.put(4, "selectAll");
    }
}
