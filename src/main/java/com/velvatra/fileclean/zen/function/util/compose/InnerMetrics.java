/*
 * Value class pairing a font size and a line height, both held as packed Compose TextUnit longs.
 * Equality, hashing and text output all go through TextUnit's helpers rather than treating the
 * fields as plain numbers.
 */
package com.velvatra.fileclean.zen.function.util.compose;

import androidx.compose.ui.unit.TextUnit;

public final class InnerMetrics {
    /**
     * A TextUnit packs its unit type and value into one long.
     */
    public final long fontSize;
    public final long lineHeight;

    public InnerMetrics(long fontSize, long lineHeight) {
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InnerMetrics)) {
            return false;
        }
        InnerMetrics innerMetrics = (InnerMetrics) obj;
        // Both fields must match as TextUnits; a mismatch in either one gives false.
        if (TextUnit.equals_impl0(this.fontSize, innerMetrics.fontSize)) {
            if (TextUnit.equals_impl0(this.lineHeight, innerMetrics.lineHeight)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines hashes with a multiplier of 31, fontSize first, so swapping the two values
        // usually changes the result.
        return TextUnit.hashCode_impl(this.lineHeight) + (TextUnit.hashCode_impl(this.fontSize) * 31);
    }

    @Override
    public final String toString() {
        return "InnerMetrics(fontSize=" + TextUnit.toString_impl(this.fontSize) + ", lineHeight=" + TextUnit.toString_impl(this.lineHeight) + ")";
    }
}
