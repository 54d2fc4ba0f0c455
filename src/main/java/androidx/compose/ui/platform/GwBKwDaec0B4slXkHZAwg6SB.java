/*
 * Static pass-throughs to Android view APIs. They fill a ContentInfo.Builder's clip, extras,
 * flags, link URI and source, create a ScrollCaptureTarget, and cast plain objects to
 * ViewTranslationCallback or OutcomeReceiver. The builder setters return void, so callers must
 * keep their own builder reference for any further calls.
 */
package androidx.compose.ui.platform;

import android.content.ClipData;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.translation.ViewTranslationCallback;

public abstract class GwBKwDaec0B4slXkHZAwg6SB {
    /**
     * An unchecked cast: a wrong type throws ClassCastException, and null stays null.
     */
    public static ViewTranslationCallback OwwNsumgeJ(Object obj) {
        return (ViewTranslationCallback) obj;
    }

    public static void opdA89zGyesD(ContentInfo.Builder builder, ClipData clipData) {
        builder.setClip(clipData);
    }

    public static void lw1hWFpkAzFNkd(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    /**
     * The rect is the view's local visible bounds and the point is its position in window
     * coordinates. Both go to the constructor in that order, with the callback that serves the
     * capture.
     */
    public static ScrollCaptureTarget CeVDNTMRLbEqI4RQn(View view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }

    public static void tbOXHnxEdPjJ4o2(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static void l6yT9K7A9nluNd55v2(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void CqWINVGtOpQPGZ0Vb2Cw(ContentInfo.Builder builder, int i) {
        builder.setSource(i);
    }

    /**
     * Returns the raw OutcomeReceiver type with no generics, so its result and error types are not
     * checked at compile time.
     */
    public static OutcomeReceiver gsR1Q2NGht(Object obj) {
        return (OutcomeReceiver) obj;
    }
}
