/*
 * Holds two lookup tables that turn UniAds.AdsApiStyle and UniAds.AdsProvider constants into small
 * case numbers, indexed by enum ordinal. The static block fills them once, when the class is first
 * used. Constants not listed keep the value 0.
 */
package ads.core;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAds;

public abstract class AdsStyleMaps {
    /**
     * Sized to the enum's constant count, so every ordinal is in range. After setup, the slot at
     * RTB's ordinal holds 1 and the slot at TOPON's ordinal holds 5.
     */
    public static final int[] $SwitchMap$com$lbe$uniads$UniAds$AdsProvider = new int[UniAds.AdsProvider.values().length];
    public static final int[] $SwitchMap$com$lbe$uniads$UniAds$AdsApiStyle;

    static {
        $SwitchMap$com$lbe$uniads$UniAds$AdsApiStyle = new int[UniAds.AdsApiStyle.values().length];
        // Each assignment is wrapped separately, so a constant missing from the runtime enum
        // raises NoSuchFieldError, leaves that slot at 0, and still lets the remaining slots fill.
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsApiStyle[UniAds.AdsApiStyle.STANDALONE_ADS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsApiStyle[UniAds.AdsApiStyle.EXPRESS_ADS.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsApiStyle[UniAds.AdsApiStyle.NATIVE_ADS.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        // Provider case numbers run from 1 to 5 in the listed order.
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsProvider[UniAds.AdsProvider.RTB.ordinal()] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsProvider[UniAds.AdsProvider.ADMOB.ordinal()] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsProvider[UniAds.AdsProvider.APPLOVIN.ordinal()] = 3;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsProvider[UniAds.AdsProvider.TRADPLUS.ordinal()] = 4;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$lbe$uniads$UniAds$AdsProvider[UniAds.AdsProvider.TOPON.ordinal()] = 5;
        } catch (NoSuchFieldError e8) {
        }
    }
}
