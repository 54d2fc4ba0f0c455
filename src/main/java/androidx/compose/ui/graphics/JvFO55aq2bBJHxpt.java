/*
 * Reads the value range of a platform ColorSpace's first component and builds transfer parameters
 * from seven doubles, all by forwarding to android.graphics.ColorSpace.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public abstract class JvFO55aq2bBJHxpt {
    public static float o5Q0c6cFyAQ2L(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }

    public static float gsR1Q2NGht(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    /**
     * The seven values pass through in the constructor's order, a, b, c, d, e, f, g.
     */
    public static ColorSpace.Rgb.TransferParameters wDzsdcnucK(double d, double d2, double d3, double d4, double d5, double d6, double d7) {
        return new ColorSpace.Rgb.TransferParameters(d, d2, d3, d4, d5, d6, d7);
    }
}
