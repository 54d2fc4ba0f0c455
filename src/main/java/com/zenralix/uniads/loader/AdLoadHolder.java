/*
 * Keeps a loaded ad with its request and loader until a caller claims it. takeAd runs loadInternal
 * once with the fetcher, clears the loader and returns the ad. release, also run from finalize,
 * passes an ad nobody claimed to the page loader context's trackAd, then clears all fields. Both
 * methods lock the holder.
 */
package com.zenralix.uniads.loader;

import adsapi.AdBase;
import adsapi.AdProvider;
import ads.core.AdInstance;

import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.bumptech.glide.load.data.AdsLoadRequest;

public final class AdLoadHolder implements AdProvider {

    public AdsLoadRequest fetcher;
    public FY77DjfpqUBr7omKlLEswVukf8 loader;
    public AdBase ad;

    public AdLoadHolder(AdsLoadRequest fetcher, FY77DjfpqUBr7omKlLEswVukf8 loader, AdBase ad) {
        this.fetcher = fetcher;
        this.loader = loader;
        this.ad = ad;
        // Fails fast unless the ad is an AdInstance.
        AdInstance adInstance = (AdInstance) this.ad;
    }

    @Override
    public final void finalize() throws Throwable {
        release();
        super.finalize();
    }

    public final synchronized void release() {
        if (ad != null && loader != null) {
            ((AdsPageLoader) loader.gsR1Q2NGht).loaderContext.trackAd(ad);
        }
        // Clearing the fields makes a second release, or a release after takeAd, do no tracking.
        ad = null;
        fetcher = null;
        loader = null;
    }

    public final synchronized AdBase takeAd() {
        if (ad != null) {
            if (fetcher != null) {
                if (ad instanceof AdInstance) {
                    ((AdInstance) ad).loadInternal(fetcher);
                }
                fetcher = null;
            }
        }
        // With the loader gone, a later release will not track an ad the caller now owns.
        loader = null;
        return ad;
    }
}
