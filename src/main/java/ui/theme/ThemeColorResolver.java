/*
 * Reads theme flags, three theme colors and screen density once at construction. resolveColor
 * blends a color toward the primary color by a weight derived from a given density relative to the
 * screen density. It can then lay a faint overlay on top, and finally puts back the input's
 * original alpha.
 */
package ui.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.velvatra.fileclean.zen.R;

import util.color.AppSession;

import util.attr.AdLoadManager;

public final class ThemeColorResolver {

    /**
     * Rounds to 5, used below as the overlay's alpha out of 255.
     */
    public static final int DEFAULT_RADIUS = (int) Math.round(5.1000000000000005);

    public final boolean isDarkTheme;
    public final int primaryColor;
    public final int overlayColor;
    public final int accentColor;
    public final float density;

    public ThemeColorResolver(Context context) {
        this.isDarkTheme = AdLoadManager.getThemeBoolean(context, R.attr.lf, false);
        this.primaryColor = AppSession.getThemeAttrInt(context, R.attr.le, 0);
        this.overlayColor = AppSession.getThemeAttrInt(context, R.attr.ld, 0);
        this.accentColor = AppSession.getThemeAttrInt(context, R.attr.hm, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    // Blends the opaque color toward the primary color by a weight that grows logarithmically with the value
    public final int resolveColor(float density, int color) {
        float densityWeight = 0f;
        // If either density is zero or negative, the weight stays 0 and the overlay step is
        // skipped.
        if (!(this.density <= 0) && !(density <= 0)) {
            // With equal densities: log1p(1) is about 0.693, times 4.5 is 3.12, plus 2 is 5.12, so
            // the weight is about 0.051.
            densityWeight = ((float) Math.log1p(density / this.density) * 4.5f + 2f) / 100;
            densityWeight = Math.min(densityWeight, 1.0f);
        }
        int alpha = Color.alpha(color);
        // Blending works on the opaque color; the saved alpha is restored on return.
        int resolvedColor = ColorUtils.setAlphaComponent(color, 255);
        resolvedColor = AppSession.instanceSigma(densityWeight, resolvedColor, primaryColor);
        if (densityWeight > 0f && overlayColor != Color.TRANSPARENT) {
            int overlayColor = ColorUtils.setAlphaComponent(this.overlayColor, DEFAULT_RADIUS);
            resolvedColor = ColorUtils.compositeColors(overlayColor, resolvedColor);
        }
        return ColorUtils.setAlphaComponent(resolvedColor, alpha);
    }
}
