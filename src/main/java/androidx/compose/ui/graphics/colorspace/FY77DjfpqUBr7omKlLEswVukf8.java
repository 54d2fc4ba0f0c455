/*
 * Turns one of two Rgb static curves, bound to a stored double, into a DoubleFunction. The int
 * given at construction selects the curve, and each invoke passes the stored double first and the
 * input second.
 */
package androidx.compose.ui.graphics.colorspace;

public final class FY77DjfpqUBr7omKlLEswVukf8 implements DoubleFunction {
    public final int ZtRg8uFMeAv4b;
    public final double yd1XBNNFZKeV2cD;

    public FY77DjfpqUBr7omKlLEswVukf8(double d, int i) {
        this.ZtRg8uFMeAv4b = i;
        this.yd1XBNNFZKeV2cD = d;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        // Only 0 picks the first function; every other code, negatives included, picks the second.
        switch (this.ZtRg8uFMeAv4b) {
            case 0:
                return Rgb.gsR1Q2NGht(this.yd1XBNNFZKeV2cD, d);
            default:
                return Rgb.AiTGpmitlWl(this.yd1XBNNFZKeV2cD, d);
        }
    }
}
