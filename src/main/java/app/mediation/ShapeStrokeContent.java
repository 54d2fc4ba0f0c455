/*
 * Holds the immutable stroke settings of a shape: opacity, dash list, width, color, dash offset,
 * line cap, line join, miter limit and a hidden flag. The constructor only stores its arguments,
 * and createContent wraps this model, together with the drawable and layer, in a UnitValue that is
 * used as the render content.
 */
package app.mediation;

import com.airbnb.lottie.jz0hpmzScAbZ846t71nHaJQD6vXP;
import com.airbnb.lottie.model.content.ShapeStroke$LineCapType;
import com.airbnb.lottie.model.content.ShapeStroke$LineJoinType;

import content.RenderContent;
import content.UnitValue;

import java.util.ArrayList;
import java.util.List;

import layers.ContentLayer;

import values.AnimatedValue;

public final class ShapeStrokeContent implements AppUsageState
{
    public final ShapeStroke$LineCapType capType;

    public final com.bumptech.glide.load.engine.bitmap_recycle.FY77DjfpqUBr7omKlLEswVukf8 color;

    /**
     * Kept exactly as passed to the constructor, as the ArrayList argument seen through the List
     * interface.
     */
    public final List dashes;

    public final String name;

    public final AnimatedValue offset;

    public final AnimatedValue opacity;

    public final boolean hidden;

    public final ShapeStroke$LineJoinType joinType;

    /**
     * Stored as a plain float rather than an animated value, so it stays fixed for the whole
     * stroke.
     */
    public final float miterLimit;

    public final com.bumptech.glide.load.engine.bitmap_recycle.FY77DjfpqUBr7omKlLEswVukf8 width;

    public ShapeStrokeContent(final String name, final AnimatedValue opacity, final ArrayList dashes, final com.bumptech.glide.load.engine.bitmap_recycle.FY77DjfpqUBr7omKlLEswVukf8 width, final com.bumptech.glide.load.engine.bitmap_recycle.FY77DjfpqUBr7omKlLEswVukf8 color, final AnimatedValue offset, final ShapeStroke$LineCapType capType, final ShapeStroke$LineJoinType joinType, final float miterLimit, final boolean hidden) {
        this.name = name;
        this.opacity = opacity;
        this.dashes = dashes;
        this.width = width;
        this.color = color;
        this.offset = offset;
        this.capType = capType;
        this.joinType = joinType;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }

    @Override
    public final RenderContent createContent(final jz0hpmzScAbZ846t71nHaJQD6vXP drawable, final com.airbnb.lottie.DSZGXYL2yWrsad5Ioh composition, final ContentLayer layer) {
        // The composition argument is not used; only the drawable, the layer and this model reach
        // the UnitValue.
        return new UnitValue(drawable, layer, this);
    }
}
