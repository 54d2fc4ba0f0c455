/*
 * Stand-in for Google Mobile Ads' older native-ad image type, which the app's AdImageInfo extends.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();

        public abstract Drawable getDrawable();

        public abstract double getScale();
    }
}
