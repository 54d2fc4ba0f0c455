/*
 * Maps each UniAds.AdsType ordinal to a small case number from 1 to 5. Any type not listed keeps
 * the array's default of 0.
 */
package ads;

import com.zenralix.uniads.UniAds;

public abstract class AdsTypeMapping {
    /**
     * Sized by the enum's value count, so every ordinal is a valid index. For example,
     * REWARD_VIDEO's ordinal slot holds 5 and NATIVE_EXPRESS's slot holds 2.
     */
    public static final int[] $SwitchMap$com$lbe$uniads$UniAds$AdsType = new int[UniAds.AdsType.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only that slot at 0 while the rest still fill.
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.BANNER_EXPRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.NATIVE_EXPRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.INTERSTITIAL_EXPRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.REWARD_VIDEO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
