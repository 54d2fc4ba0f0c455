/*
 * Static one-line bridges to newer Android APIs. They add visible line bounds to a cursor anchor
 * builder, cast an object to SegmentFinder, and create a grapheme cluster segment finder over
 * text. They also build ad selection configs and impression report requests.
 */
package androidx.compose.ui.platform;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class DSZGXYL2yWrsad5Ioh {
    /**
     * The four floats pass through in left, top, right, bottom order.
     */
    public static void LJrH8MC15pbMq76u(CursorAnchorInfo.Builder builder, float f, float f2, float f3, float f4) {
        builder.addVisibleLineBounds(f, f2, f3, f4);
    }

    /**
     * A plain cast: a non-null object of another type throws ClassCastException, and null stays
     * null.
     */
    public static SegmentFinder HCmmdUuPthOw93mZBVGzuthB(Object obj) {
        return (SegmentFinder) obj;
    }

    public static AdSelectionConfig.Builder RuwgKJ8oXuk5ZJJygJBVPtv5() {
        return new AdSelectionConfig.Builder();
    }

    /**
     * The finder splits the text into user-perceived characters, measured with the given paint.
     */
    public static GraphemeClusterSegmentFinder jo0cYEL2OmVlJkbKV7UoDuY5hG(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    /**
     * The long is the ad selection id that the impression report refers to.
     */
    public static ReportImpressionRequest OwwNsumgeJ(long j, AdSelectionConfig adSelectionConfig) {
        return new ReportImpressionRequest(j, adSelectionConfig);
    }

    public static void CqWINVGtOpQPGZ0Vb2Cw() {
    }

    public static void tbOXHnxEdPjJ4o2() {
    }
}
