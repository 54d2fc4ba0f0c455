/*
 * Holds an immutable description of a named shape path: its index, its path data and whether it is
 * hidden. When rendering needs it, createContent turns this model into a ShapePathContent, passing
 * the drawable, the layer and the model itself.
 */
package app.mediation;

import com.airbnb.lottie.jz0hpmzScAbZ846t71nHaJQD6vXP;

import content.RenderContent;
import content.ShapePathContent;

import layers.ContentLayer;

public final class ShapePathModel implements AppUsageState
{
    public final String name;

    public final int index;

    public final com.bumptech.glide.load.engine.bitmap_recycle.FY77DjfpqUBr7omKlLEswVukf8 shapePath;

    public final boolean hidden;

    public ShapePathModel(final String name, final int index, final com.bumptech.glide.load.engine.bitmap_recycle.FY77DjfpqUBr7omKlLEswVukf8 shapePath, final boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapePath = shapePath;
        this.hidden = hidden;
    }

    @Override
    public final RenderContent createContent(final jz0hpmzScAbZ846t71nHaJQD6vXP drawable, final com.airbnb.lottie.DSZGXYL2yWrsad5Ioh composition, final ContentLayer layer) {
        return new ShapePathContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // The prefix and name come first, then the builder, index and closing brace are passed to
        // a helper that finishes the text, for example "ShapePath{name=Path 1, index=0}".
        final StringBuilder sb = new StringBuilder("ShapePath{name=");
        sb.append(this.name);
        sb.append(", index=");
        return androidx.compose.animation.c1be4xt04OPwGrSUP.CqWINVGtOpQPGZ0Vb2Cw(sb, this.index, '}');
    }
}
