/*
 * Stand-in for a Google Mobile Ads banner (see BaseAdView.java).
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
