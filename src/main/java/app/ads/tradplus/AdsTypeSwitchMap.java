/*
 * Builds a lookup table, filled once when the class loads, from each UniAds.AdsType ordinal to a
 * case number from 1 to 5 for five ad types. Each store sits in its own try, so a constant that
 * cannot be resolved at run time leaves its slot at 0 and the other slots are still filled.
 */
package app.ads.tradplus;

import com.zenralix.uniads.UniAds;

/**
 * Maps each UniAds.AdsType ordinal to a compact case number; types not listed stay 0.
 */
public abstract class AdsTypeSwitchMap {
    /**
     * Sized by values().length, so every ordinal of the enum is a valid index.
     */
    public static final int[] $SwitchMap$com$lbe$uniads$UniAds$AdsType = new int[UniAds.AdsType.values().length];

    static {
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.REWARD_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.BANNER_EXPRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.NATIVE_EXPRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.INTERSTITIAL_EXPRESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
