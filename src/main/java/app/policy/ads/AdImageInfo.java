/*
 * Wraps one image URI as a native-ad image that has no drawable and a fixed scale of 1, so callers
 * that only have a URI can still supply an ad image.
 */
package app.policy.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class AdImageInfo extends NativeAd.Image {

    public final Uri uri;

    public AdImageInfo(Uri uri) {
        super();

        this.uri = uri;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final Drawable getDrawable() {
        return null;
    }

    @Override
    public final double getScale() {
        return 1;
    }
}
