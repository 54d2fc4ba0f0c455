/*
 * Adapts stored TransferParameters into a DoubleFunction. The int given to the constructor chooses
 * which of four Rgb static functions invoke calls, always with the parameters first and the input
 * value second. The constructor takes the parameters before the selector.
 */
package androidx.compose.ui.graphics.colorspace;

public final class JvFO55aq2bBJHxpt implements DoubleFunction {
    public final int ZtRg8uFMeAv4b;
    public final TransferParameters yd1XBNNFZKeV2cD;

    public JvFO55aq2bBJHxpt(TransferParameters transferParameters, int i) {
        this.ZtRg8uFMeAv4b = i;
        this.yd1XBNNFZKeV2cD = transferParameters;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        // Codes 0, 1 and 2 are explicit; 3 and any other value fall to the default branch.
        switch (this.ZtRg8uFMeAv4b) {
            case 0:
                return Rgb.CtqvRU9HBBV8qWyIGRO6R(this.yd1XBNNFZKeV2cD, d);
            case 1:
                return Rgb.da21XNSEkg5c(this.yd1XBNNFZKeV2cD, d);
            case 2:
                return Rgb.CfDJVBV23S39f53OPjuNZrddRr(this.yd1XBNNFZKeV2cD, d);
            default:
                return Rgb.ZtRg8uFMeAv4b(this.yd1XBNNFZKeV2cD, d);
        }
    }
}
