/*
 * A deferred failure report: when it runs, it passes the stored AdError to the adapter's
 * adLoadCallback.onFailure. This lets the report be posted to run later instead of being made
 * inline.
 */
package com.google.ads.mediation.applovin;

import com.google.android.gms.ads.AdError;

public final class E8Ovbo6C9uR implements Runnable {
    public final MBayJqKzZQzPRGFT0 yd1XBNNFZKeV2cD;
    public final AdError ZtRg8uFMeAv4b;

    public E8Ovbo6C9uR(MBayJqKzZQzPRGFT0 adapter, AdError adError) {
        this.yd1XBNNFZKeV2cD = adapter;
        this.ZtRg8uFMeAv4b = adError;
    }

    @Override
    public final void run() {
        this.yd1XBNNFZKeV2cD.adLoadCallback.onFailure(this.ZtRg8uFMeAv4b);
    }
}
