/*
 * Groups stateless static helpers that each forward straight to one Android framework call and
 * return or apply its result at once. They build font variation axes, Typeface builders from an
 * asset, a file descriptor or a file, and RGB color spaces. They also set a view's focusability, a
 * paint's font variation settings and a text layout's justification mode.
 */
package androidx.compose.ui.graphics;

import android.content.res.AssetManager;
import android.graphics.ColorSpace;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.text.StaticLayout;
import android.view.View;

import java.io.File;
import java.io.FileDescriptor;

public abstract class FY77DjfpqUBr7omKlLEswVukf8 {
    public static void FJ97DlaFfEUPjSlhiVo87W4uH() {
    }

    public static void OW83XKiGR41EJCotz() {
    }

    public static void wI6GXcZ9P4tvdG() {
    }

    public static void yd1XBNNFZKeV2cD() {
    }

    /**
     * The framework constructor checks the tag and throws IllegalArgumentException if it is not a
     * valid four-character axis tag.
     */
    public static FontVariationAxis OwwNsumgeJ(String str, float f) {
        return new FontVariationAxis(str, f);
    }

    public static Typeface.Builder CfDJVBV23S39f53OPjuNZrddRr(AssetManager assetManager, String str) {
        return new Typeface.Builder(assetManager, str);
    }

    public static Typeface.Builder wDzsdcnucK(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }

    public static Typeface.Builder CeVDNTMRLbEqI4RQn(File file) {
        return new Typeface.Builder(file);
    }

    /**
     * Builds an RGB color space from a name, the primaries and white point arrays, and explicit
     * encoding (OETF) and decoding (EOTF) functions. The two trailing floats are the component
     * value range, minimum then maximum.
     */
    public static ColorSpace.Rgb gcPRtjOM9FZa(String str, float[] fArr, float[] fArr2, java.util.function.DoubleUnaryOperator oetf, java.util.function.DoubleUnaryOperator eotf, float f, float f2) {
        return new ColorSpace.Rgb(str, fArr, fArr2, oetf, eotf, f, f2);
    }

    /**
     * This variant describes the transfer curve by parameters rather than by functions, and it
     * takes no range arguments.
     */
    public static ColorSpace.Rgb gsR1Q2NGht(String str, float[] fArr, float[] fArr2, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(str, fArr, fArr2, transferParameters);
    }

    /**
     * Unlike the other setters here, the int comes first and the view second.
     */
    public static void CtqvRU9HBBV8qWyIGRO6R(int i, View view) {
        view.setFocusable(i);
    }

    /**
     * The string uses the CSS font-variation-settings form, for example "'wght' 700".
     */
    public static void jo0cYEL2OmVlJkbKV7UoDuY5hG(android.graphics.Paint paint, String str) {
        paint.setFontVariationSettings(str);
    }

    public static void HCmmdUuPthOw93mZBVGzuthB(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }
}
